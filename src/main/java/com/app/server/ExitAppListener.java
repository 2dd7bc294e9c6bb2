/*
 * Click handler that ends the app at once by killing the current process, using its own pid.
 */
package com.app.server;

import android.os.Process;
import android.view.View;

class ExitAppListener implements View.OnClickListener
{
    final ConnectionErrorHandler handler;

    ExitAppListener(ConnectionErrorHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(View v)
    {
        Process.killProcess(Process.myPid());
    }
}
