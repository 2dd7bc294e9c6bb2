/*
 * Turns one socket connection error into a user message and, when reconnecting is allowed, into a
 * popup with a retry button plus either an exit or a wireless settings button. The run method
 * chooses the text by error kind, sends an error report only for kinds other than timeout and
 * unopenable socket, and then builds the buttons. Each button listener receives this handler and
 * reads its package-visible activity and error fields.
 */
package com.app.server;

import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

class ConnectionErrorHandler implements Runnable
{
    final BasePopupActivity      activity;
    final SocketConnection.ConnectionError error;

    ConnectionErrorHandler(BasePopupActivity activity, SocketConnection.ConnectionError error)
    {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run()
    {
        sLog.log(sLog.Tag.onSocketError, "error=" + error.name());
        String message;
        switch (error)
        {
            case DISCONNECT_FROM_SERVER_TIMEOUT:
                message = activity.getString(R.string.connectionerrors_timeout);
                break;

            case CANT_OPEN_SOCKET:
                message = activity.getString(R.string.connectionerrors);
                break;

            // Any other error appends its id through the code format string, so an error with id 7
            // shows the generic text followed by that string formatted with 7.
            default:
                message = activity.getString(R.string.connectionerrors) +
                        String.format(activity.getString(R.string.connectionerrors_code), error.getId());
                BasePopupActivity.sendErrorReport(activity, error);
                break;
        }

        // If reconnecting is not allowed, no popup appears, although the log line and any error
        // report above have already happened.
        if (SocketConnection.canReconnect() == false)
            return;
        ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
        buttons.add(new ButtonInfo(activity.getString(R.string.retry), ButtonInfo.buttonType.BLUE, new RetryConnectionListener(this)));
        // A timeout gets a full PopupMessage with retry and exit, while every other error gets
        // retry and settings through the activity's connection error popup.
        if (error == SocketConnection.ConnectionError.DISCONNECT_FROM_SERVER_TIMEOUT)
        {
            buttons.add(new ButtonInfo(activity.getString(R.string.exit), ButtonInfo.buttonType.BLUE, new ExitAppListener(this)));
            PopupMessage popup = new PopupMessage(activity.getString(R.string.connectionerrors), IconInfo.iconError, message, true, buttons);
            activity.addPopup(popup);
        }
        else
        {
            buttons.add(new ButtonInfo(activity.getString(R.string.settings), ButtonInfo.buttonType.BLUE, new OpenWirelessSettingsListener(this)));
            activity.showConnectionErrorPopup(message, buttons);
        }
    }
}
