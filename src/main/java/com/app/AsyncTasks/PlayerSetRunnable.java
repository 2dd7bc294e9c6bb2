/*
 * On the UI thread, hands the downloaded bitmap to the seat manager as the avatar at playerIndex,
 * first combined with the overlay when task.bitmap is non-null.
 */
package com.app.AsyncTasks;

import android.graphics.Bitmap;

class PlayerSetRunnable implements Runnable {
    final Bitmap bitmap;
    final PlayerLoadThread task;

    PlayerSetRunnable(PlayerLoadThread task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if(task.bitmap != null){
            task.player.setAvatar(task.playerIndex, task.owner.applyOverlay(bitmap, task.bitmap));
        }else{
            task.player.setAvatar(task.playerIndex, bitmap);
        }
    }
}
