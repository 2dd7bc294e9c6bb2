/*
 * Click handler that passes its view, cast to CompoundButton, and tab number 3 to the owning
 * ShopPopup's openTab.
 */
package com.app.popup;

import android.view.View;
import android.widget.CompoundButton;

class ToggleOptionThreeListener implements View.OnClickListener {
    ToggleOptionThreeListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.openTab((CompoundButton)v, 3);
    }

    final ShopPopup popup;
}
