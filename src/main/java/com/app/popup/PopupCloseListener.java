/*
 * Close click handler that calls removePopups(false) on the current BasePopupActivity context and
 * keeps a reference to its ShopPopup.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class PopupCloseListener implements View.OnClickListener {
    PopupCloseListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        ((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
    }

    final ShopPopup popup;
}
