/*
 * Background thread that replaces the shared connection. It closes the old connector and opens a
 * new SocketConnector to the chosen server. It then sends the queued packets in order, starts the
 * read loop, and runs the callback (or a ReconnectFinishedRunnable) on the UI thread. The
 * reconnecting flag stays set for the whole attempt, so canReconnect refuses new attempts until
 * the finally block clears it.
 */
package com.app.server;

import android.app.Activity;

import com.app.helper.AppPreferences;
import com.app.main.sLog;
import com.app.server.SocketConnection.ConnectionError;
import com.zenvevel.newPoker.MyApp;

import simple_client.paket.model.base.Packet;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class ReconnectThread extends Thread {
    /**
     * Static, so it is shared by all instances: a second reconnect thread waits in run until the
     * running one finishes.
     */
    private static final ReentrantLock running = new ReentrantLock();
    final ServerEntry server;
    final ArrayList packets;
    final Runnable callback;
    final boolean forceReconnect;

    ReconnectThread(ServerEntry serverHost, ArrayList paks_to_send, Runnable callback, boolean need_reconnect) {
        this.server = serverHost;
        this.packets = paks_to_send;
        this.callback = callback;
        this.forceReconnect = need_reconnect;
    }

    public void run() {
        running.lock();
        try {
            sLog.log("RECONNECT", "try 1 ==========");

            if (SocketConnection.connector != null) {
                SocketConnection.connector.disconnect();
            }

            sLog.log("RECONNECT", "try 2 ==========");

            SocketConnection.setReconnecting(true);
            // Cleared before the new socket is opened, so the watchdog and writePacket see no
            // connector meanwhile; if the connect fails it stays null.
            SocketConnection.connector = null;

            sLog.log("RECONNECT", "try 3 ==========");

            SocketConnection.serverId.set(server.getId()) ;
            AppPreferences.setLastServerId(AppContextHolder.getContext(),server.getId());
            // Blocks for up to 4000 ms while connecting; a failure is thrown from here and handled
            // by the catch blocks below.
            SocketConnection.connector = new SocketConnector(server.getId(),server.getHost(), server.getPort());
            sLog.log("RECONNECT", "new SocketConnector p_size=" + server.getHost() + ":" + server.getPort());

            // A write failure records CANT_WRITE_TO_SOCKET and returns without starting the read
            // loop or the callback; the finally block still clears the flag and releases the lock.
            try {
                for (Packet pack : (ArrayList<Packet>) this.packets) {
                    sLog.log("RECONNECT", "send=" + pack.getPacketType());
                    SocketConnection.connector.send(pack);
                }
            } catch (IOException e) {
                SocketConnection.sendError(ConnectionError.CANT_WRITE_TO_SOCKET);
                e.printStackTrace();
                MyApp.reportException(e);
                return;
            }


            if (SocketConnection.connector != null) {
                SocketConnection.readAsync();
            }

            if (callback != null) {
                ((Activity) AppContextHolder.getContext()).runOnUiThread(callback);
            } else {
                ((Activity) AppContextHolder.getContext()).runOnUiThread(new ReconnectFinishedRunnable(this));
            }
        } catch (SocketTimeoutException e) {
            // A connect timeout is only logged and records no error, so lastError keeps its
            // earlier value.
            e.printStackTrace();
            sLog.log("RMP poblem", new Error("1",e));
        } catch (Exception e) {
            // Any other failure, such as a refused connection, is recorded as CANT_OPEN_SOCKET and
            // reported.
            SocketConnection.sendError(ConnectionError.CANT_OPEN_SOCKET);

            sLog.log("RMP poblem", new Error("2",e));
            e.printStackTrace();
            MyApp.reportException(e);
        } finally {
            // Clearing the flag also marks activity, so canReconnect stays false for another 5000
            // ms after the attempt ends.
            SocketConnection.setReconnecting(false);
            running.unlock();
        }

    }

}
