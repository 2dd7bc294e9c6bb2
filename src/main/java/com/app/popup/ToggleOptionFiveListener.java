/*
 * Click handler that passes its view, cast to CompoundButton, and tab number 5 to the owning
 * ShopPopup's openTab.
 */
package com.app.popup;

import android.view.View;
import android.widget.CompoundButton;

class ToggleOptionFiveListener implements View.OnClickListener {
    ToggleOptionFiveListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.openTab((CompoundButton)v, 5);
    }

    final ShopPopup popup;
}
