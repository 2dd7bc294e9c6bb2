/*
 * Run on the UI thread once the versions JSON has loaded; it removes the current activity's
 * popups.
 */
package com.app.loader;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class LoadingStartRunnable implements Runnable {
    final LoadingTask task;

    LoadingStartRunnable(LoadingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(true);
    }

}
