/*
 * Click handler for AuthPopup that first removes the open popups, then adds a
 * PasswordRecoveryPopup carrying the mail read from the auth popup's loginView.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class MailButtonListener implements View.OnClickListener {
    final AuthPopup popup;

    MailButtonListener(AuthPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
        ((BasePopupActivity) AppContextHolder.getContext()).addPopup(new PasswordRecoveryPopup(popup.loginView.getMail()));
    }
}
