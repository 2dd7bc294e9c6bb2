/*
 * Click handler that closes the activity's current popups and then shows the shared AuthPopup
 * instance in their place.
 */
package com.app.server;

import android.view.View;

import com.app.popup.AuthPopup;

class CloseDialogWithPopupListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    CloseDialogWithPopupListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        AuthPopup popup = AuthPopup.getInstance();
        activity.removePopups(false);
        activity.addPopup(popup);
    }
}
