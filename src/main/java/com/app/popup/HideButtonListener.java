/*
 * Click handler that calls removePopups(false) on the current context; the context must be a
 * BasePopupActivity for the cast to succeed.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class HideButtonListener implements View.OnClickListener {
    final ProfilePopup popup;

    HideButtonListener(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
