/*
 * OK-button handler for the upload-success popup; like the error listener, it calls
 * removePopups(false) on the activity held by the loader's context.
 */
package com.app.AsyncTasks;

import android.view.View;

import com.app.server.BasePopupActivity;

class UploadSuccessDismissListener implements View.OnClickListener{
    final UploadResultRunnable resultRunnable;

    UploadSuccessDismissListener(UploadResultRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void onClick(View v) {
        BasePopupActivity activity = (BasePopupActivity) resultRunnable.uploadThread.owner.context;
        activity.removePopups(false);
    }
}
