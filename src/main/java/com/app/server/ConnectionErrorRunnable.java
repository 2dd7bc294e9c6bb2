/*
 * Runnable that applies a connection state to an activity: any error other than NO_ERROR goes to
 * onConnectionError, while NO_ERROR calls hideConnectionErrorIfAny.
 */
package com.app.server;

import com.app.server.SocketConnection.ConnectionError;

class ConnectionErrorRunnable implements Runnable
{
    final BasePopupActivity target;
    final ConnectionError error;

    ConnectionErrorRunnable(BasePopupActivity target, ConnectionError error)
    {
        this.target = target;
        this.error = error;
    }

    public void run()
    {
        if (error != ConnectionError.NO_ERROR)
        {
            target.onConnectionError(error);
        }
        else
        {
            target.hideConnectionErrorIfAny();
        }

    }
}
