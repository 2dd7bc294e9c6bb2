/*
 * Click handler that dismisses a status popup by calling removePopups(false) on the given
 * activity.
 */
package com.app.server;

import android.view.View;

class CloseStatusListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    CloseStatusListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        activity.removePopups(false);
    }
}
