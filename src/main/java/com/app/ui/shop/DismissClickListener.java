/*
 * Dismisses the open popups on click in the same way as the cancel listener, through
 * removePopups(false) on the held activity.
 */
package com.app.ui.shop;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class DismissClickListener implements View.OnClickListener {
    final BasePaymentView owner;

    DismissClickListener(BasePaymentView owner) {
        this.owner = owner;
    }

    /**
     * The held context must be a BasePopupActivity, or the cast throws.
     */
    @Override
    public void onClick(View view) {
        ((BasePopupActivity)AppContextHolder.getContext()).removePopups(false);
    }
}
