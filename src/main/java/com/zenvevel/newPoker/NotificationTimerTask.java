/*
 * Runs on the Timer's thread and only posts a new NotificationRunnable to the handler, so the
 * notification check itself runs on the handler's thread.
 */
package com.zenvevel.newPoker;

import android.os.Handler;

import java.util.TimerTask;

class NotificationTimerTask extends TimerTask {

    final NotificationService service;
    final Handler handler;

    NotificationTimerTask(NotificationService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new NotificationRunnable(this));
    }
}
