/*
 * Click handler that logs the user off in the stored preferences, refreshes the avatar when the
 * activity is the lobby, and restarts the activity's data loader.
 */
package com.app.server;

import android.view.View;

import com.app.helper.AppPreferences;
import com.zenvevel.newPoker.LobbyActivity;

class LobbyClickListener implements View.OnClickListener
{
    private final BasePopupActivity activity;
    LobbyClickListener(BasePopupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AppPreferences.logOff(activity);

        if (activity instanceof LobbyActivity)
        {
            ((LobbyActivity) activity).setAvatarImage();
        }

        activity.startDataLoader();
    }
}
