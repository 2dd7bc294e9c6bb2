/*
 * Closes the popups when the bonus popup's backdrop is tapped, by casting the app context to
 * BasePopupActivity; the stored popup is never read.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class BonusPopupCloseListener implements View.OnClickListener {

    private final BonusPopup bonusPopup;

    BonusPopupCloseListener(BonusPopup bonusPopup) {
        this.bonusPopup = bonusPopup;
    }

    @Override
    public void onClick(View v) {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
