/*
 * Click handler doing only removePopups(false) on the AppContextHolder context, cast to
 * BasePopupActivity; the ProfilePopup field is not read here.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class ExitButtonListener implements View.OnClickListener {
    final ProfilePopup popup;

    ExitButtonListener(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
