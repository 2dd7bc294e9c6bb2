/*
 * Handles the yes button of the friendship-invite message: it writes a PacketInviteFriendRequest
 * for the player-menu friend's id, then removes popups with true.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;

import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriendRequest;

class FriendInviteAcceptListener implements View.OnClickListener {

    final FriendInviteListener inviteListener;

    FriendInviteAcceptListener(FriendInviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    @Override
    public void onClick(View v) {
        // The friend id is read through the owning FriendInviteListener's PlayerMenuPopup.
        SocketConnection.writePacket(new PacketInviteFriendRequest(inviteListener.popup.tablePacket.getId(), InviteAction.DECLINE));
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(true);
    }
}
