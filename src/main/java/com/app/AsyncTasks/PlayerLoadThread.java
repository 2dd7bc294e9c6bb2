package com.app.AsyncTasks;

import android.graphics.Bitmap;

import com.app.players.PlayerSeatManager;
import com.app.server.BasePopupActivity;

import java.util.concurrent.ExecutionException;

/**
 * Downloads a resized avatar and hands it to the seat manager for seat playerIndex; bitmap is the
 * optional overlay.
 */
class PlayerLoadThread extends Thread {
    final ImageLoader owner;
    final String url;
    final Bitmap bitmap;
    final PlayerSeatManager player;
    final int playerIndex;
    PlayerLoadThread(ImageLoader owner, String url, Bitmap bitmap, PlayerSeatManager player, int index) {
        this.owner = owner;
        this.url = url;
        this.bitmap = bitmap;
        this.player = player;
        this.playerIndex = index;
    }

    @Override
    public void run() {
        //This will default if it fails
        Bitmap って何 = null;
        try {
            // Do the heavy work to generate the bitmap
            って何 = new DownloadImageTask(this.owner).execute(this.url).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Deliver the bitmap to the UI
        if(って何 != null) {
            deliverBitmap(って何);
        }
    }

    /**
     * Sends the Bitmap back to the UI thread to set it as the player's avatar
     * @param result - Bitmap to set as the avatar
     */
    public void deliverBitmap(Bitmap result) {
        // context must be a BasePopupActivity, or this cast throws.
        BasePopupActivity activity = (BasePopupActivity) owner.context;
        activity.runOnUiThread(new PlayerSetRunnable(this, result));

    }
}
