/*
 * Runs on the Timer thread and only asks the owner to post its UI update.
 */
package com.app.ui.notification;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final LevelNotification owner;

    TickTask(LevelNotification owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scheduleUpdate();
    }
}
