/*
 * Confirms a new stack for a player who is already seated: it calls savePercent, sends a
 * PacketSetStackOutput with the popup's seat and the selected stack value, then closes popups.
 */
package com.app.popup;

import android.view.View;

import com.app.players.PlayerStackControl;
import com.app.server.SocketConnection;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

import simple_client.paket.model.game.PacketSetStackOutput;

class TakeToTableConfirmListener implements View.OnClickListener {
    TakeToTableConfirmListener(TakeToTablePopup popup, PlayerStackControl player) {
        this.popup = popup;
        this.player = player;
    }

    public void onClick(View v) {
        player.savePercent();
        // Unlike the buy-in path, this sends the stack to the server and leaves the local bankroll
        // unchanged.
        SocketConnection.writePacket(new PacketSetStackOutput(popup.seat, player.getStackValue()));
        ((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
    }

    final TakeToTablePopup popup;
    final PlayerStackControl player;
}
