/*
 * Chat button click in the friends panel: when the active account type is Vkontakt it sends a
 * FriendsGetPacket with the player's current bet and that account type; any other type is ignored.
 */
package com.app.ui.friends;

import android.view.View;

import com.app.helper.AppPreferences;
import com.app.server.SocketConnection;

import simple_client.models.PlayerState;
import simple_client.paket.model.social.FriendsGetPacket;

class PanelChatClickListener implements View.OnClickListener {
    final FriendsPanel panel;

    PanelChatClickListener(FriendsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        switch (AppPreferences.getActiveAccountType(panel.getContext())) {
            case Vkontakt:
                SocketConnection.writePacket(new FriendsGetPacket(PlayerState.getInstance().getBet(),AppPreferences.getActiveAccountType(panel.getContext())));
                break;
            default:
                break;
        }
    }
}
