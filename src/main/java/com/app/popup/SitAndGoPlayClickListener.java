/*
 * Forwards a click on the sit-and-go play button to the owning popup's startGame.
 */
package com.app.popup;

import android.view.View;

class SitAndGoPlayClickListener implements View.OnClickListener {

    final SitAndGoPopup stakePopup;

    SitAndGoPlayClickListener(SitAndGoPopup popup) {
        stakePopup = popup;
    }

    @Override
    public void onClick(View v) {
        stakePopup.startGame();
    }
}
