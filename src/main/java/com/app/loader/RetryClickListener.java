/*
 * Retry button of the connection-error popup. It switches an open message popup to its wait state,
 * then reruns either the reconnect task or the full loading task, depending on how the error was
 * raised.
 */
package com.app.loader;

import android.view.View;

import com.app.popup.PopupMessage.popupStates;
import com.app.popup.SimpleMessagePopup;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.SplashActivity;

class RetryClickListener implements View.OnClickListener {

    final ErrorPopupRunnable parent;

    RetryClickListener(ErrorPopupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        BasePopupActivity ac = (BasePopupActivity) AppContextHolder.getContext();
        SimpleMessagePopup smp = ac.findPopup(SimpleMessagePopup.class);
        if (smp != null)
            smp.setState(popupStates.WAIT);
        if (parent.retryable)
            parent.loader.startReconnect();
        else {
            // Only a SplashActivity reports step 5 before the full loading restarts.
            if (ac instanceof SplashActivity)
                ((SplashActivity) ac).reportStep(5);
            parent.loader.startLoading();
        }
    }
}
