/*
 * Click handler that passes its view, cast to CompoundButton, and tab number 2 to the owning
 * ShopPopup's openTab.
 */
package com.app.popup;

import android.view.View;
import android.widget.CompoundButton;

class ToggleOptionTwoListener implements View.OnClickListener {
    ToggleOptionTwoListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.openTab((CompoundButton)v, 2);
    }

    final ShopPopup popup;
}
