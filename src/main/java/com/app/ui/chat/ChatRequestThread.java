/*
 * Runs one chat HTTP request off the UI thread and returns its reply to the adapter on the UI
 * thread. The body is read only for a 200 status, and its lines are appended without separators
 * into the builder shared with the adapter. Any other status or any exception leaves the builder
 * empty. In every case the client is shut down and a ChatResponseTask is queued, so the adapter
 * receives a reply, possibly empty.
 */
package com.app.ui.chat;

import android.app.Activity;

import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.MyApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;

class ChatRequestThread extends Thread {
    final ChatAdapter adapter;
    final HttpUriRequest request;
    final StringBuilder responseBuilder;
    ChatRequestThread(ChatAdapter adapter1,HttpUriRequest request1,StringBuilder responseBuilder1){
        adapter = adapter1;
        request = request1;
        responseBuilder = responseBuilder1;
    }

    @Override
    public void run() {
        setName("CHAT ADAPTER");
        sLog.log("chat",
                new StringBuilder()
                        .append("send=")
                        .append(request.getURI().toString())
                        .toString());
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));

                String line;
                // The adapter splits on <br> and <p> markers, not on newlines, so dropping line
                // breaks here does not change its parsing.
                while ((line = reader.readLine()) != null)
                    responseBuilder.append(line);
                reader.close();
            }
        } catch (HttpHostConnectException e) {
            // Unreachable or unknown hosts are only logged; other failures are also reported.
            sLog.log("MyLog",
                    new StringBuilder()
                            .append("response error=")
                            .append(e.getLocalizedMessage())
                            .toString());
        } catch (UnknownHostException e) {
            sLog.log("MyLog",
                    new StringBuilder()
                            .append("response error=")
                            .append(e.getLocalizedMessage())
                            .toString());
        } catch (Exception e) {
            sLog.log("MyLog",
                    new StringBuilder()
                            .append("response error=")
                            .append(e.getLocalizedMessage())
                            .toString());
            MyApp.reportException(e);
        } finally {
            client.getConnectionManager().shutdown();
        }

        ((Activity)AppContextHolder.getContext()).runOnUiThread(new ChatResponseTask(this));
    }

}
