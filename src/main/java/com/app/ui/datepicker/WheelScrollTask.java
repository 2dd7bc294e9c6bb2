/*
 * TimerTask that runs on the Timer's thread and forwards each tick to ScrollWheel.onScrollTick.
 */
package com.app.ui.datepicker;

import java.util.TimerTask;

class WheelScrollTask extends TimerTask {
    final ScrollWheel wheel;

    WheelScrollTask(ScrollWheel wheel) {
        super();
        this.wheel = wheel;
    }

    @Override
    public void run() {
        wheel.onScrollTick();
    }
}
