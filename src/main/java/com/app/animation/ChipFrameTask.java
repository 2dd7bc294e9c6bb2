/*
 * TimerTask fired by ChipAnimView's Timer on the timer thread. It only posts a ChipFrameTick to
 * the handler, so the frame work runs on the handler's thread.
 */
package com.app.animation;

import android.os.Handler;

import java.util.TimerTask;

class ChipFrameTask extends TimerTask {
    final ChipAnimView owner;
    final Handler handler;

    ChipFrameTask(ChipAnimView p_Owner, Handler p_Handler) {
        this.owner = p_Owner;
        this.handler = p_Handler;
    }

    @Override
    public void run() {
        this.handler.post(new ChipFrameTick(this));
    }
}
