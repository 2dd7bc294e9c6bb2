/*
 * Retry button handler for the connection error popup that shows a waiting state and then calls
 * startDataLoader on the handler's activity.
 */
package com.app.server;

import android.view.View;

import com.app.popup.PopupMessage;
import com.app.popup.PleaseWaitPopup;
import com.app.popup.SimpleMessagePopup;

class RetryConnectionListener implements View.OnClickListener
{
    final ConnectionErrorHandler handler;

    RetryConnectionListener(ConnectionErrorHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(final View v)
    {
        // For non-timeout errors, an existing SimpleMessagePopup, if one is found, switches to its
        // wait state. After a timeout, a new PleaseWaitPopup is added to the activity taken from
        // the app context holder.
        if (handler.error != SocketConnection.ConnectionError.DISCONNECT_FROM_SERVER_TIMEOUT)
        {
            SimpleMessagePopup popup = handler.activity.findPopup(SimpleMessagePopup.class);
            if (popup != null)
                popup.showState(PopupMessage.popupStates.WAIT);
        }
        else
        {
            PleaseWaitPopup pleaseWait = new PleaseWaitPopup();
            ((BasePopupActivity) AppContextHolder.getContext()).addPopup(pleaseWait);
        }
        handler.activity.startDataLoader();
    }
}
