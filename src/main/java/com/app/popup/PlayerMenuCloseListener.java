/*
 * Ok-button handler for the friend-left message; it removes popups with false through the menu's
 * stored activity.
 */
package com.app.popup;

import android.view.View;

class PlayerMenuCloseListener implements View.OnClickListener {

    final PlayerMenuPopup popup;

    PlayerMenuCloseListener(PlayerMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.activity.removePopups(false);
    }
}
