/*
 * Click handler that just calls removePopups(false) on the current context cast to
 * BasePopupActivity; the stored ProfilePopup is not used here.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CloseButtonListener implements View.OnClickListener {
    final ProfilePopup popup;

    CloseButtonListener(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
