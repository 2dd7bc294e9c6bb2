/*
 * On click, closes popups on the activity the global context holder currently returns, cast to
 * BasePopupActivity, without reading its profile popup.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class DismissClickListener2 implements View.OnClickListener {

    final ProfilePopup popup;

    DismissClickListener2(ProfilePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        BasePopupActivity client = (BasePopupActivity) AppContextHolder.getContext();
        client.removePopups(false);
    }


}
