/*
 * Builds and shows the connection-error popup with Retry and Settings buttons. It runs on the UI
 * thread after AppLoader.showMessage posts it, and passes itself to both listeners so they can
 * read the loader and the retry mode.
 */
package com.app.loader;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

class ErrorPopupRunnable implements Runnable {

    final AppLoader loader;
    /**
     * True when the failure came from a reconnect, which makes Retry rerun the reconnect task
     * instead of the full loading.
     */
    final boolean retryable;
    final String message;

    ErrorPopupRunnable(AppLoader loader, boolean retryable, String message) {
        this.loader = loader;
        this.retryable = retryable;
        this.message = message;
    }

    @Override
    public void run() {
        // Takes the activity from AppContextHolder rather than from the loader.
        BasePopupActivity activity = (BasePopupActivity) AppContextHolder.getContext();
        ArrayList<ButtonInfo> buttons = new ArrayList<>();
        buttons.add(new ButtonInfo(activity.getString(R.string.retry), buttonType.BLUE, new RetryClickListener(this)));
        buttons.add(new ButtonInfo(activity.getString(R.string.settings), buttonType.BLUE, new SettingsClickListener(this)));
        activity.showConnectionErrorPopup(message, buttons);
    }


}
