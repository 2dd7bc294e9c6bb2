/*
 * Swaps popups on the activity that AppContextHolder holds. That context must be a
 * BasePopupActivity, or the casts in onClick fail.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class RegistrationButtonListener implements View.OnClickListener {
    final AuthPopup popup;

    RegistrationButtonListener(AuthPopup popup) {
        this.popup = popup;
    }

    /**
     * Closes the login popup and opens registration in its place.
     */
    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
        ((BasePopupActivity) AppContextHolder.getContext()).addPopup(new RegistrationPopup());
    }
}
