/*
 * Settings button of the connection-error popup: opens the system wireless settings from the
 * current activity and does not close the popup.
 */
package com.app.loader;

import android.content.Intent;
import android.view.View;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class SettingsClickListener implements View.OnClickListener {

    final ErrorPopupRunnable parent;

    SettingsClickListener(ErrorPopupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        BasePopupActivity ac = (BasePopupActivity) AppContextHolder.getContext();
        ac.startActivity(i);
    }
}
