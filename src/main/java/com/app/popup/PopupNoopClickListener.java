/*
 * Click handler for a ShopPopup whose onClick is empty, so a click on its view does nothing.
 */
package com.app.popup;

import android.view.View;

class PopupNoopClickListener implements View.OnClickListener {
    PopupNoopClickListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
    }

    final ShopPopup popup;
}
