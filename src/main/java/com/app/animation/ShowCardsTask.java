/*
 * Switches to the UI thread; the current context must be a BasePopupActivity, or the cast fails.
 */
package com.app.animation;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class ShowCardsTask implements Runnable {

    final ShakeEndListener listener;

    ShowCardsTask(ShakeEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((BasePopupActivity) AppContextHolder.getContext()).runOnUiThread(new ShowCardsUiTask(this));
    }

}
