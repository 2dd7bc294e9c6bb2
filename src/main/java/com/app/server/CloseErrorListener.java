/*
 * Click handler that closes the activity's popups by calling removePopups(false) and does nothing
 * more.
 */
package com.app.server;

import android.view.View;

class CloseErrorListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    CloseErrorListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.removePopups(false);
    }
}
