/*
 * Runnable queued on SocketConnection's single write thread that sends one packet through the
 * connector current when it runs, not when it was queued. A SocketException is only printed; any
 * other IOException records READ_INTERRUPTED and is passed to MyApp.reportException.
 */
package com.app.server;

import com.app.server.SocketConnection.ConnectionError;
import com.zenvevel.newPoker.MyApp;

import simple_client.paket.model.base.Packet;

import java.io.IOException;
import java.net.SocketException;

final class WritePacketTask implements Runnable {
    final Packet packet;

    WritePacketTask(Packet packet) {
        this.packet = packet;
    }

    public void run() {
        try {
            SocketConnection.connector.send(this.packet);
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            SocketConnection.sendError(ConnectionError.READ_INTERRUPTED);
            e.printStackTrace();
            MyApp.reportException(e);
        }

    }
}
