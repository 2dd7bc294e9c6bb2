/*
 * On a click, clears the need-update flag on the given UserSettings and then removes popups from
 * the current context, which is cast to BasePopupActivity and so must be one.
 */
package com.zenvevel.newPoker;

import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.user.UserSettings;

class LobbyDialogListener implements View.OnClickListener {

    final LobbyActivity activity;
    final UserSettings dialog;

    LobbyDialogListener(LobbyActivity activity, UserSettings dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.setNeedUpdate(false);
        ((BasePopupActivity) AppContextHolder.getContext()).removePopups(false);
    }
}
