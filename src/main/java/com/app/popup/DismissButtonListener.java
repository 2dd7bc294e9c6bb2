/*
 * Click handler that calls removePopups(false) on the AppContextHolder context; a context that is
 * not a BasePopupActivity makes the cast fail.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class DismissButtonListener implements View.OnClickListener {
    final ProfilePopup popup;

    DismissButtonListener(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
