/*
 * Click handler that opens the system wireless settings screen, starting it from the activity held
 * by the connection error handler that created this listener.
 */
package com.app.server;

import android.content.Intent;
import android.view.View;

class OpenWirelessSettingsListener implements View.OnClickListener
{
    final ConnectionErrorHandler handler;

    OpenWirelessSettingsListener(ConnectionErrorHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(View v)
    {
        Intent dialogIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        handler.activity.startActivity(dialogIntent);
    }
}
