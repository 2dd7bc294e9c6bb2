/*
 * Closes the popups on a tap through the app context cast to BasePopupActivity; the held popup is
 * not consulted.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class PopupOkClickListener implements View.OnClickListener {

    private final PopupBase popup;

    PopupOkClickListener(PopupBase popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View pView) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
