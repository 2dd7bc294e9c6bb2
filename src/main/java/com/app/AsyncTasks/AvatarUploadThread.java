/*
 * Uploads an avatar off the UI thread by running UploadAvatarTask and blocking on its result. It
 * then posts UploadResultRunnable to the activity's UI thread to report that result.
 */
package com.app.AsyncTasks;

import com.app.help.BitmapHolder;
import com.app.server.BasePopupActivity;

import java.util.concurrent.ExecutionException;

class AvatarUploadThread extends Thread {
    final ImageLoader owner;
    final BitmapHolder request;
    final boolean showPopup;
    AvatarUploadThread(ImageLoader owner, BitmapHolder request, boolean showPopup) {
        this.owner = owner;
        this.request = request;
        this.showPopup = showPopup;
    }

    @Override
    public void run() {
        boolean success = false;
        // Upload the avatar and wait for the result
        try {
            // get() blocks this thread until the upload finishes; an interrupt or an execution
            // failure leaves success false, so the failure path is reported.
            success = new UploadAvatarTask(this.owner).execute(request).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Report the result on the UI thread
        showResult(success);
    }

    public void showResult(final boolean success) {
        // owner.context must be a BasePopupActivity, or this cast throws.
        BasePopupActivity activity = (BasePopupActivity) owner.context;
        activity.runOnUiThread(new UploadResultRunnable(this, success));
    }
}
