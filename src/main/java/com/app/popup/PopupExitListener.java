/*
 * Exit click handler that calls removePopups(false) on the current BasePopupActivity context and
 * keeps the ShopPopup passed to its constructor.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class PopupExitListener implements View.OnClickListener {
    PopupExitListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }

    final ShopPopup popup;
}
