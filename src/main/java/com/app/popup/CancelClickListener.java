/*
 * Click handler that closes popups on whatever activity the global context holder currently
 * returns; that context must be a BasePopupActivity or the cast fails.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class CancelClickListener implements View.OnClickListener {

    final ProfilePopup popup;

    CancelClickListener(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        BasePopupActivity client = (BasePopupActivity) AppContextHolder.getContext();
        client.removePopups(false);
    }
}
