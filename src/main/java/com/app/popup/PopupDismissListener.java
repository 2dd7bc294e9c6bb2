/*
 * Dismiss click handler: it calls removePopups(false) on the current context, cast to
 * BasePopupActivity, and stores the ShopPopup it was created with.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class PopupDismissListener implements View.OnClickListener {
    PopupDismissListener(ShopPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        ((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
    }

    final ShopPopup popup;
}
