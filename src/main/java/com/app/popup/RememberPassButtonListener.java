/*
 * Click handler for the recovery popup's red button; it only delegates to sendResetRequest, which
 * validates the mail before sending.
 */
package com.app.popup;

import android.view.View;

class RememberPassButtonListener implements View.OnClickListener {
    final PasswordRecoveryPopup popup;

    RememberPassButtonListener(PasswordRecoveryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.sendResetRequest();
    }
}
