/*
 * TimerTask that calls postUpdate on its LoadActivity whenever the timer runs it.
 */
package com.zenvevel.newPoker;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {
    final LoadActivity activity;

    LoadTimeoutTask(LoadActivity loadactivity) {
        super();
        activity = loadactivity;
    }

    @Override
    public void run() {
        activity.postUpdate();
    }
}
