/*
 * Click handler for postponing the vote that stores the current time in milliseconds as the last
 * vote time in user settings, then closes the popups of the resolved activity.
 */
package com.app.server;

import android.view.View;

import com.app.user.UserSettings;

class SaveLastVisitListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    SaveLastVisitListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        UserSettings sett = new UserSettings(BasePopupActivity.getActivity(activity));
        sett.setLastVote(System.currentTimeMillis());
        BasePopupActivity.getActivity(activity).removePopups(false);
    }
}
