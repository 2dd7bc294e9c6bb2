/*
 * Runnable, run on SocketConnection's single read thread, that drives the current connector's
 * receive loop until it ends. A SocketException is only printed. Other I/O failures record
 * CANT_READ_FROM_SOCKET, interruption records READ_INTERRUPTED, and both are passed to
 * MyApp.reportException.
 */
package com.app.server;

import com.app.server.SocketConnection.ConnectionError;
import com.zenvevel.newPoker.MyApp;

import java.io.IOException;
import java.net.SocketException;

final class ReadPacketTask implements Runnable {

    public void run() {
        try {
            if (SocketConnection.connector != null) {
                SocketConnection.connector.receiveLoop();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            SocketConnection.sendError(ConnectionError.CANT_READ_FROM_SOCKET);
            e.printStackTrace();
            MyApp.reportException(e);
        } catch (InterruptedException e) {
            e.printStackTrace();
            SocketConnection.sendError(ConnectionError.READ_INTERRUPTED);
            MyApp.reportException(e);
        }

    }
}
