/*
 * Click handler whose only action is removePopups(false) on the AppContextHolder context, which
 * must be a BasePopupActivity or the cast throws.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CancelButtonListener implements View.OnClickListener {
    final ProfilePopup popup;

    CancelButtonListener(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
