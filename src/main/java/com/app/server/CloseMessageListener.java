/*
 * Click handler that dismisses a message by calling removePopups(false) on the given activity.
 */
package com.app.server;

import android.view.View;

class CloseMessageListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    CloseMessageListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.removePopups(false);
    }
}
