/*
 * Handles a tap on the add-table button. If the player's bankroll covers the selected game type's
 * minimum buy-in, it either asks the controller to confirm standing up or clears the saved playing
 * table and launches a new table with the controller's size and speed. Otherwise it shows a
 * no-money popup.
 */
package com.app.ui.scroller;

import android.view.View;

import com.app.helper.AppPreferences;
import com.app.helper.ActivityLauncher;
import com.app.helper.GameStartType;
import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;

import simple_client.models.PlayerState;

class AddTableClickListener implements View.OnClickListener {
    final TableSelectView owner;

    AddTableClickListener(TableSelectView aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        sLog.log("rlAdd 1");
        // A bankroll exactly equal to the minimum buy-in counts as enough.
        if (PlayerState.getInstance().getBankroll() >= owner.controller.getSelectedGameType().getMinBuyIn()) {
            if (owner.controller.isNewTable()) {
                sLog.log("rlAdd 2");
                owner.controller.confirmStandUp(null, owner.controller.getSelectedGameType(), owner.controller.isKeepSeat());
            } else {
                sLog.log("rlAdd 3");
                AppPreferences.clearPlayingTable(owner.getContext());
                // The owner's context must be a BasePopupActivity, or this cast throws.
                ActivityLauncher.startNewOrAutoTable(GameStartType.game_type_new_table, owner.controller.getSelectedGameType(), owner.controller.getTableSize(), owner.controller.getTableSpeed(), (BasePopupActivity) owner.getContext(), SocketConnection.getServerId());
            }
        } else {
            sLog.log("rlAdd 4");
            ((BasePopupActivity) AppContextHolder.getContext()).addPopup(PopupMessage.showNoMoneyTable((BasePopupActivity) owner.getContext()));
        }
    }
}
