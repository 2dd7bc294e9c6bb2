/*
 * The held popup is never read; the tap always goes to the global app context, which must be a
 * BasePopupActivity, or the cast throws ClassCastException.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

/**
 * Click-listener for closing popups
 */
class PopupCloseClickListener implements View.OnClickListener {

    private final PopupBase popup;

    PopupCloseClickListener(PopupBase popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View pView) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
