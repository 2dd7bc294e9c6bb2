/*
 * Click handler that first calls removePopups(false) on the BasePopupActivity held by
 * AppContextHolder. It then adds an AuthPopup built from the mail currently typed in the recovery
 * popup's RecoverForm, so the new popup is not among those removed.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class AuthButtonListener implements View.OnClickListener {
    final PasswordRecoveryPopup popup;

    AuthButtonListener(PasswordRecoveryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
        ((BasePopupActivity) AppContextHolder.getContext()).addPopup(new AuthPopup(popup.mailInput.getMail()));
    }
}
