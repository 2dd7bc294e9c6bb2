/*
 * Sends a single connection error report as an HTTP POST that carries all of its data in the query
 * string, then logs the response. The host depends on the build's server group, and the report
 * holds the partner build type, the error id, and a value read from PlayerState as UserId. The
 * request blocks on network I/O, which Android does not allow on the main thread, so run it on a
 * background thread.
 */
package com.app.server;

import com.app.main.BuildSettings;
import com.app.main.sLog;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import simple_client.models.PlayerState;

class ErrorReportSender implements Runnable
{
    final BasePopupActivity        activity;
    final SocketConnection.ConnectionError error;

    ErrorReportSender(BasePopupActivity activity, SocketConnection.ConnectionError error)
    {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run()
    {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(new StringBuilder()
                // The server group on this machine takes the report there too.
                .append(BuildSettings.getServerGroup() == ServerGroup.THIS_MACHINE ? ServerUrls.getServerUrl() : "http://bugreport.example")
                .append("/PokerReportReceiver.php?Action=SaveReport&ReportType=")
                .append("ERROR-").append("Connectionerror").append("&")
                .append("SomeError").append("&")
                .append("PokerName=").append(BuildSettings.getPartnerBuildType()).append("&")
                .append("ReportText=").append("code-").append(error.getId()).append("&")
                .append("UserId=").append(PlayerState.getInstance().getBet()).toString());
        sLog.log("POST", httppost.toString());
        sLog.log("POST", httppost.getURI().toString());

        try
        {
            // An IOException is only printed, so a failed report is dropped and never retried.
            HttpResponse response = httpclient.execute(httppost);
            sLog.log("POST", response.toString());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Shutting down the connection manager in finally releases the client's connections
            // whether the request succeeded or threw.
            httpclient.getConnectionManager().shutdown();
        }
    }
}
