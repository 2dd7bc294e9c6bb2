/*
 * Advances the splash progress bar by one step and logs the new value out of its maximum, along
 * with the message. It also appends the message and a newline to the status text.
 */
package com.zenvevel.newPoker;

import com.app.main.sLog;

class SplashProgressRunnable2 implements Runnable {

    final SplashActivity activity;
    final String message;

    SplashProgressRunnable2(SplashActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.progressBar.setProgress(activity.progressBar.getProgress() + 1);
        sLog.log("progress", activity.progressBar.getProgress() + "/" + activity.progressBar.getMax() + " " + message);
        activity.statusText.setText(activity.statusText.getText() + message + "\n");
    }
}
