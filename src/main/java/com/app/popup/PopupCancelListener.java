/*
 * Cancel click handler: it calls removePopups(false) on the current context, cast to
 * BasePopupActivity, and holds the ShopPopup it was given.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class PopupCancelListener implements View.OnClickListener {
    PopupCancelListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        ((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
    }

    final ShopPopup popup;
}
