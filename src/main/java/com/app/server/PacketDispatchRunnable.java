/*
 * Runnable that SocketConnector posts to the UI thread for each parsed packet. It logs the type,
 * hands the packet to the current BasePopupActivity, then records NO_ERROR so the watchdog stops
 * re-sending an earlier error.
 */
package com.app.server;

import com.app.main.sLog;
import com.app.server.SocketConnection.ConnectionError;

import simple_client.paket.model.base.PacketInput;

class PacketDispatchRunnable implements Runnable
{
    final SocketConnector connector;
    final PacketInput packet;

    PacketDispatchRunnable(SocketConnector connector, PacketInput packet)
    {
        this.connector = connector;
        this.packet = packet;
    }

    public void run()
    {

        sLog.log("NewPacketFromServer", "type=" + packet.getType());
            ((BasePopupActivity)AppContextHolder.getContext()).postPacket(packet);
        SocketConnection.sendError(ConnectionError.NO_ERROR);
    }
}
