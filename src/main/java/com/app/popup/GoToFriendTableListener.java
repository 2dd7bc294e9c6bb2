/*
 * Sends the player toward a friend's table. It shows a wait popup, then builds a
 * PacketCheckUserTableRequest from the friend's id, tables and points plus the player's current
 * bet, and routes it by server id.
 */
package com.app.popup;

import android.view.View;

import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;

import java.util.ArrayList;

import simple_client.models.PlayerState;
import simple_client.paket.model.social.PacketCheckUserTableRequest;

class GoToFriendTableListener implements View.OnClickListener {

    final PlayerMenuPopup popup;

    GoToFriendTableListener(PlayerMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        sLog.log("gotofriendtable server=" + popup.tablePacket.getTables() + " " + SocketConnection.getServerId());
        ((BasePopupActivity) AppContextHolder.getContext()).addPopup(new PleaseWaitPopup());
        PacketCheckUserTableRequest data = new PacketCheckUserTableRequest(
                popup.tablePacket.getId(),
                PlayerState.getInstance().getBet(), popup.tablePacket.getTables(), popup.tablePacket.getPoints());
        // The friend's getTables value is compared with the connected server id. On a match the
        // request goes out on the open socket; otherwise it is queued for a socket reopened on
        // that server.
        if (popup.tablePacket.getTables() == SocketConnection.getServerId()) {
            SocketConnection.writePacket(data);
        } else {
            ServerEntry e = ServerEntry.findById(popup.tablePacket.getTables());
            // When no server entry matches that id, the friend is treated as having left the
            // table.
            if (e == null) popup.showFriendLeftPopup();
            else {
                ArrayList packets = new ArrayList();
                packets.add(data);
                SocketConnection.reopenSocket(e, packets, null);
            }
        }
    }
}
