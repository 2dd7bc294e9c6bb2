/*
 * Timer task that SocketConnection runs every 1500 ms to check connection health, reporting
 * problems through SocketConnection.sendError. A stored error is re-sent on every tick. Otherwise,
 * with a connector that is connected or not yet allowed to reconnect, the task checks two things.
 * An answer overdue past SocketConnector's 7000 ms limit becomes LONG_PING. On a GameTable whose
 * getSelf is true, silence longer than 8000 ms plus the table's action timeout becomes
 * LONG_GAME_TABLE_MOVE.
 */
package com.app.server;

import com.app.server.SocketConnection.ConnectionError;
import com.zenvevel.newPoker.GameTable;

import java.util.TimerTask;

class ConnectionWatchdog extends TimerTask {
    ConnectionWatchdog() {
    }

    public void run() {
        if (SocketConnection.lastError != ConnectionError.NO_ERROR) {
            SocketConnection.sendError(SocketConnection.getLastError());
        } else if (SocketConnection.connector != null) {
            if (SocketConnection.connector.isConnected() || !SocketConnection.canReconnect()) {
                if (SocketConnection.connector.isResponseTimedOut()) {
                    SocketConnection.sendError(ConnectionError.LONG_PING);
                } else if (AppContextHolder.getContext() instanceof GameTable &&
                        ((GameTable) AppContextHolder.getContext()).getSelf() && SocketConnection.connector != null &&
                        System.currentTimeMillis() - SocketConnection.connector.getLastReceiveTime() >
                                8000L +
                                        (long) ((GameTable) AppContextHolder.getContext()).getActionTimeoutMillis()) {
                    // Example: with an action timeout of 15000 ms, this fires once no packet has
                    // arrived for more than 23000 ms.
                    SocketConnection.sendError(ConnectionError.LONG_GAME_TABLE_MOVE);
                }
            } else if (SocketConnection.getLastError() == ConnectionError.NO_ERROR) {
                // Reached with a closed connector, a reconnect allowed and no recorded error; the
                // Error thrown here ends the task.
                throw new Error("NO error and closed socket!");
            } else {
                SocketConnection.sendError(SocketConnection.getLastError());
            }
        }

    }
}
