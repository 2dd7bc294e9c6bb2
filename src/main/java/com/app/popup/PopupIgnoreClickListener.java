/*
 * Click handler bound to a ShopPopup whose onClick does nothing, so clicks on its view have no
 * effect.
 */
package com.app.popup;

import android.view.View;

class PopupIgnoreClickListener implements View.OnClickListener {
    PopupIgnoreClickListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
    }

    final ShopPopup popup;
}
