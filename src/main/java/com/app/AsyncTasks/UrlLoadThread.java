package com.app.AsyncTasks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.app.server.BasePopupActivity;

import java.util.concurrent.ExecutionException;

/**
 * Same as ImageViewLoadThread, but fetches the url exactly as given and prepares no Looper.
 */
class UrlLoadThread extends Thread {
    final ImageLoader owner;
    final String url;
    final Bitmap bitmap;
    final ImageView view;
    UrlLoadThread(ImageLoader owner, String url, Bitmap bitmap, ImageView view) {
        this.owner = owner;
        this.url = url;
        this.bitmap = bitmap;
        this.view = view;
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
     * Sends the Bitmap and the ImageView back to the UI thread for the callback
     * @param result - Bitmap to set to the ImageView
     */
    public void deliverBitmap(Bitmap result) {
        // context must be a BasePopupActivity, or this cast throws.
        BasePopupActivity activity = (BasePopupActivity) owner.context;
        activity.runOnUiThread(new UrlSetRunnable(this, result));
    }
}
