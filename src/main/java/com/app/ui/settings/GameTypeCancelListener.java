/*
 * Closes the game-type confirmation popup by casting the settings view's context to
 * BasePopupActivity and asking it to remove its popups.
 */
package com.app.ui.settings;

import android.view.View;

import com.app.server.BasePopupActivity;

class GameTypeCancelListener implements View.OnClickListener {
    final SettingsView settingsView;

    GameTypeCancelListener(SettingsView settingsview) {
        settingsView = settingsview;
    }

    @Override
    public void onClick(View v) {

    	((BasePopupActivity)settingsView.getContext()).removePopups(false);
    }
}
