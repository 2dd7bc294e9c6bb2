/*
 * Click handler that dismisses the vote popup by calling removePopups(false) without recording
 * anything.
 */
package com.app.server;

import android.view.View;

class CloseVoteListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    CloseVoteListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.removePopups(false);
    }
}
