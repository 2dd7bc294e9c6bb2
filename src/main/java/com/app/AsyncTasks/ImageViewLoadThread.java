package com.app.AsyncTasks;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.app.server.BasePopupActivity;

import java.util.concurrent.ExecutionException;

/**
 * Downloads a resized image into an ImageView; bitmap is the optional overlay and may be null.
 */
class ImageViewLoadThread extends Thread {
    final ImageLoader owner;
    final String url;
    final Bitmap bitmap;
    final ImageView view;
    ImageViewLoadThread(ImageLoader owner, String url, Bitmap bitmap, ImageView view) {
        this.owner = owner;
        this.url = url;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public void run() {
        // Looper.prepare throws if this thread already has a looper; that exception is ignored.
        try{Looper.prepare(); }catch (Exception e){};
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
        // Stops the looper prepared above; errors are ignored.
        try{Looper.myLooper().quit(); }catch (Exception e){};
    }

    /**
     * Sends the Bitmap and the ImageView back to the UI thread for the callback
     * @param result - Bitmap to set to the ImageView
     */
    public void deliverBitmap(Bitmap result) {
        BasePopupActivity activity = (BasePopupActivity) owner.context;
        activity.runOnUiThread(new ImageViewSetRunnable(this, result));
    }
}
