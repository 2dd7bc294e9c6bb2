/*
 * Waits delayMillis on a background thread, then reports the end of a PAUSE animation for one
 * player seat to the game table through AnimationPauseRunnable.
 */
package com.app.AsyncTasks;

import android.os.AsyncTask;

import com.app.animation.PlayerSeat;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.MyApp;

public class DelayedAnimationTask extends AsyncTask<Void, Void, Void> {
    int delayMillis;
    GameTable table;
    PlayerSeat animation;

    public DelayedAnimationTask(GameTable table, int delayMillis, PlayerSeat animation) {
        super();
        this.table = table;
        this.delayMillis = delayMillis;
        this.animation = animation;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt cuts the wait short but is only reported; onPostExecute still fires, so
            // the pause ends early.
            MyApp.reportException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // Utility task to delay the animation for the playerSeat
        table.runOnUiThread(new AnimationPauseRunnable(this));

    }
}
