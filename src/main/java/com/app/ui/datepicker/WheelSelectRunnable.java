/*
 * Runnable posted by scrollToSelected that passes the chosen row index to
 * ScrollWheel.notifySelected on the UI thread.
 */
package com.app.ui.datepicker;

class WheelSelectRunnable implements Runnable {
    final ScrollWheel wheel;
    final int index;

    WheelSelectRunnable(ScrollWheel wheel, int index) {
        this.wheel = wheel;
        this.index = index;
    }

    @Override
    public void run() {
        wheel.notifySelected(index);
    }
}
