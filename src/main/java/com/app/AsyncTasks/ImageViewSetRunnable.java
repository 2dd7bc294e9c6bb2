/*
 * On the UI thread, sets the downloaded bitmap into the loader thread's ImageView. When the thread
 * was given an overlay bitmap (thread.bitmap), the image is masked through applyOverlay first.
 */
package com.app.AsyncTasks;

import android.graphics.Bitmap;

class ImageViewSetRunnable implements Runnable {
    final Bitmap bitmap;
    final ImageViewLoadThread thread;

    ImageViewSetRunnable(ImageViewLoadThread thread, Bitmap bitmap) {
        this.thread = thread;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if(thread.bitmap != null){
            thread.view.setImageBitmap(thread.owner.applyOverlay(bitmap, thread.bitmap));
        }else{
            thread.view.setImageBitmap(bitmap);
        }
    }
}
