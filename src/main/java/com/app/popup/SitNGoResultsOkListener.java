/*
 * Closes the popups when the results popup's OK button is tapped; the app context must be a
 * BasePopupActivity, and the stored popup is unused.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class SitNGoResultsOkListener implements View.OnClickListener {

    private final SitNGoResultsPopup popup;

    SitNGoResultsOkListener(SitNGoResultsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
