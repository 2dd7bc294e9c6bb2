/*
 * Confirms a game-mode change: it inverts the stored RMP preference, empties the table's pending
 * packets and relaunches the lobby from the settings view's activity.
 */
package com.app.ui.settings;

import android.view.View;

import com.app.helper.ActivityLauncher;
import com.app.main.sLog;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.GameTable;

class GameTypeConfirmListener implements View.OnClickListener {
    final SettingsView settingsView;

    GameTypeConfirmListener(SettingsView settingsview) {
        settingsView = settingsview;
    }

    @Override
    public void onClick(View v) {

    	sLog.log("RMP poblem", "click============");
        settingsView.prefs.setRmp(!settingsView.prefs.getRmp());
        // The list is cleared before the lobby relaunches, so the new lobby starts with an empty
        // static pending-packet list.
        GameTable.pendingPackets.clear();
        ActivityLauncher.startLobby((BasePopupActivity)settingsView.getContext(), true);

    }
}
