/*
 * Click handler for the friend dialog that closes the activity's popups through
 * removePopups(false) and has no other effect.
 */
package com.app.server;

import android.view.View;

class CloseFriendDialogListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    CloseFriendDialogListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        activity.removePopups(false);
    }
}
