/*
 * Closes the popups when the take button is tapped; the bankroll was already credited when the
 * layout was built, so no further action is taken here.
 */
package com.app.popup;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class BonusPopupTakeListener implements View.OnClickListener {

    private final BonusPopup bonusPopup;

    BonusPopupTakeListener(BonusPopup bonusPopup) {
        this.bonusPopup = bonusPopup;
    }

    @Override
    public void onClick(View v) {
        // просто закрываем текущий bonus-popup
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
