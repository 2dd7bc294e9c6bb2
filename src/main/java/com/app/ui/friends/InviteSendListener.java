/*
 * OK button of the invite confirmation. It sends a PacketSocialInviteFriendRequest built from the
 * player's current bet, the chosen account's user id, the active account type and the localized
 * invite message, then closes the popups. The index is looked up in the list's accounts at click
 * time.
 */
package com.app.ui.friends;

import android.view.View;

import com.app.helper.AppPreferences;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.zenvevel.newPoker.R;

import simple_client.models.PlayerState;
import simple_client.paket.model.social.PacketSocialInviteFriendRequest;

class InviteSendListener implements View.OnClickListener {
    final FriendsListView listView;
    final int index ;
    InviteSendListener(FriendsListView listView, int index) {
        this.listView = listView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        SocketConnection.writePacket(new PacketSocialInviteFriendRequest(PlayerState.getInstance().getBet(),listView.accounts.get(index).getUserId(), AppPreferences.getActiveAccountType(listView.getContext()),listView.getContext().getString(R.string.invitemessage)));
        ((BasePopupActivity) listView.getContext()).removePopups(false);
    }
}
