/*
 * Handles a click on the RMP switch by logging the stored value and opening the game-type popup;
 * the switch and the preference stay unchanged until the user confirms.
 */
package com.app.ui.settings;

import android.view.View;

import com.app.main.sLog;

class RmgClickListener implements View.OnClickListener {
    final SettingsView settingsView;

    RmgClickListener(SettingsView settingsview) {
        settingsView = settingsview;
    }

    @Override
    public void onClick(View v) {
    	sLog.log("rmp", "click rmp="+settingsView.prefs.getRmp());
       settingsView.showGameTypePopup(v);
    }
}
