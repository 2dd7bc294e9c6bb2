/*
 * Runs on the Timer's thread and only posts a CounterTick to the handler, so the counter changes
 * on the handler's thread.
 */
package com.app.animation;

import android.os.Handler;

import java.util.TimerTask;

class CounterTask extends TimerTask {

    final AnimMoneyCounter counter;
    final Handler handler;

    CounterTask(AnimMoneyCounter counter, Handler handler) {
        this.counter = counter;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new CounterTick(this));
    }

}
