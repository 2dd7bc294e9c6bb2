/*
 * Click handler that passes its view, cast to CompoundButton, and tab number 1 to the owning
 * ShopPopup's openTab.
 */
package com.app.popup;

import android.view.View;
import android.widget.CompoundButton;

class ToggleOptionOneListener implements View.OnClickListener {
    ToggleOptionOneListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.openTab((CompoundButton)v, 1);
    }

    final ShopPopup popup;
}
