/*
 * Advances a LevelNotification by one step each time it runs on the UI thread. It stops at partial
 * thresholds, or after the bar overflows it resets the bar and shows the new level, then swaps the
 * bar for the label.
 */
package com.app.ui.notification;

import android.view.View;

class ProgressUpdater implements Runnable {
    final LevelNotification owner;

    ProgressUpdater(LevelNotification owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progress++;

        if (owner.progress > owner.threshold && owner.threshold < 80) {
            owner.cancelTimer();
        }

        if (owner.progress > owner.maxProgress) {
            // Shortly after the bar is full, swap it for the label
            if (owner.progress > (owner.maxProgress + 5)) {
                owner.progressBar.setVisibility(View.INVISIBLE);
                owner.levelLabel.setVisibility(View.VISIBLE);

                owner.cancelTimer();
            }

            owner.levelText.setText(" " + String.valueOf(owner.level) + " ");
            owner.setProgressValue(0);
        } else {
            owner.setProgressValue(owner.progress);
        }
    }
}
