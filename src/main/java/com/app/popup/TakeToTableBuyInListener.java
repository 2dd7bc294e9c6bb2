/*
 * Confirms a buy-in for a player who is not yet seated: it calls savePercent, closes popups, takes
 * the popup's table seat with the selected stack and subtracts that stack from the stored
 * bankroll.
 */
package com.app.popup;

import android.view.View;

import com.app.players.PlayerStackControl;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

import simple_client.models.PlayerState;

class TakeToTableBuyInListener implements View.OnClickListener {
    TakeToTableBuyInListener(TakeToTablePopup popup, PlayerStackControl player) {
        this.popup = popup;
        this.player = player;
    }

    public void onClick(View v) {
        player.savePercent();
        ((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
        popup.table.takeSeat(popup.tableIndex, player.getStackValue());
        // The bankroll is reduced locally by the stack that was taken; for example, 10000 with a
        // stack of 2500 becomes 7500.
        PlayerState.getInstance().setBankroll(-player.getStackValue() + PlayerState.getInstance().getBankroll());
    }

    final TakeToTablePopup popup;
    final PlayerStackControl player;
}
