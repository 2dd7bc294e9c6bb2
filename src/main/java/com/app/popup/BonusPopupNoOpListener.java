/*
 * Swallows taps on the bonus panel so that they do nothing and never trigger the backdrop's close
 * listener.
 */
package com.app.popup;

import android.view.View;

class BonusPopupNoOpListener implements View.OnClickListener {

    private final BonusPopup bonusPopup;

    BonusPopupNoOpListener(BonusPopup bonusPopup) {
        this.bonusPopup = bonusPopup;
    }

    @Override
    public void onClick(View v) {
        // ничего не делаем, просто "съедаем" клик
    }
}
