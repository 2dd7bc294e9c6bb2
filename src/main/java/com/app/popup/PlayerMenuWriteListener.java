/*
 * Write-button handler: it clears popups with false, then adds the MessengerPopup that openFor
 * returns for the friend's id.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class PlayerMenuWriteListener implements View.OnClickListener {

    final PlayerMenuPopup popup;

    PlayerMenuWriteListener(PlayerMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
        ((BasePopupActivity) AppContextHolder.getContext()).addPopup(MessengerPopup.openFor(popup.tablePacket.getId()));
    }
}
