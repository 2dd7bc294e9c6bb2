/*
 * Click handler that passes its view, cast to CompoundButton, and tab number 4 to the owning
 * ShopPopup's openTab.
 */
package com.app.popup;

import android.view.View;
import android.widget.CompoundButton;

class ToggleOptionFourListener implements View.OnClickListener {
    ToggleOptionFourListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.openTab((CompoundButton)v, 4);
    }

    final ShopPopup popup;
}
