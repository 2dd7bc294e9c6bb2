/*
 * OK handler for the message popups that PasswordRecoveryPopup shows; it closes popups through
 * that popup's activity field.
 */
package com.app.popup;

import android.view.View;

class ErrorOkListener implements View.OnClickListener {
    final PasswordRecoveryPopup popup;

    ErrorOkListener(PasswordRecoveryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // activity is set in createRootLayout, so that must have run before this click.
        popup.activity.removePopups(false);
    }
}
