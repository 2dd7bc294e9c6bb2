/*
 * Click handler for the invite dialog that closes the activity's popups through
 * removePopups(false) and has no other effect.
 */
package com.app.server;

import android.view.View;

class CloseInviteDialogListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    CloseInviteDialogListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        activity.removePopups(false);
    }
}
