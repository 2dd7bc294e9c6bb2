/*
 * Click handler that only calls removePopups(false) on the AppContextHolder context cast to
 * BasePopupActivity; the ProfilePopup is unused here.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class OkButtonListener implements View.OnClickListener {
    final ProfilePopup popup;

    OkButtonListener(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
