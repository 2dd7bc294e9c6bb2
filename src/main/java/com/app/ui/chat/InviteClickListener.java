/*
 * Click handler that writes a PacketInviteFriendRequest for the owner's playerId with
 * InviteAction.INVITE to SocketConnection. It then calls removePopups(false) on the
 * BasePopupActivity from AppContextHolder.
 */
package com.app.ui.chat;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;

import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriendRequest;

class InviteClickListener implements View.OnClickListener {
    final FriendInviteClick owner;

    InviteClickListener(FriendInviteClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SocketConnection.writePacket(new PacketInviteFriendRequest(owner.playerId, InviteAction.INVITE));
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
