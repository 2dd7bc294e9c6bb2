/*
 * Flips the clicked ToggleSwitch and saves its new state as the notifications preference in the
 * settings view's UserSettings.
 */
package com.app.ui.settings;

import android.view.View;

class PushClickListener implements View.OnClickListener {
    final SettingsView settingsView;

    PushClickListener(SettingsView settingsview) {
        settingsView = settingsview;
    }

    @Override
    public void onClick(View v) {
		((ToggleSwitch)v).toggle();
        settingsView.prefs.setNotifications(((ToggleSwitch)v).getState());

    }
}
