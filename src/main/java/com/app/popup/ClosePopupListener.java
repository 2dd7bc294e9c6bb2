/*
 * Closes the popups on a tap by casting the app context to BasePopupActivity; the AuthPopup it
 * holds is never read.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class ClosePopupListener implements View.OnClickListener {

    private final AuthPopup popup;

    ClosePopupListener(AuthPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View pView) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
