/*
 * One TCP connection to a game server, opened in the constructor and closed by disconnect. send
 * writes a serialized packet under the object lock and, for a valid packet, starts a wait for an
 * answer. receiveLoop polls every 100 ms, reads length-prefixed packets, ends the wait and posts
 * each packet to the UI thread through PacketDispatchRunnable. The watchdog reads
 * isResponseTimedOut and getLastReceiveTime to detect a silent server.
 */
package com.app.server;

import com.app.main.sLog;
import com.app.main.sLog.Tag;
import com.app.server.SocketConnection.ConnectionError;
import com.zenvevel.newPoker.MyApp;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketInput;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

public class SocketConnector
{
    private final Socket socket;
    private final DataInputStream input;
    private final OutputStream output;
    private final String host;
    private final int port;
    private int receiveBufferSize = 200;
    /**
     * Set true once the constructor has connected and false by disconnect; receiveLoop runs while
     * it is true.
     */
    private AtomicBoolean connected = new AtomicBoolean();
    private int serverId;
    /**
     * 0 until the first packet arrives.
     */
    private long lastReceiveTime;

    public SocketConnector(int serverID, String host, int port) throws IOException
    {
        this.serverId = serverID;

        this.host = host;
        this.port = port;
        this.socket = new Socket();

        // Connect timeout of 4000 ms; a failure throws from the constructor, so an instance only
        // exists for a socket that connected.
        this.socket.connect(new InetSocketAddress(host, port),4000);

        this.socket.setKeepAlive(false);
        // Nagle's algorithm is off so small packets are sent at once.
        this.socket.setTcpNoDelay(true);

        InputStream iStream = this.socket.getInputStream();

        iStream = new BufferedInputStream(iStream);
        input = new DataInputStream(iStream);
        this.output = this.socket.getOutputStream();
        this.connected.set(true);
    }

    public void send(Packet output) throws IOException {
        synchronized (this) {
            sLog.log("LogPacket", "output= " + output.getPacketType());
            // Only the first valid packet after an answer starts the wait. Later sends keep the
            // earlier lastSendTime, so the 7000 ms limit counts from the oldest unanswered send.
            if (output.isValid()&& !waitingForAnswer){
                sLog.log("SocketConnector","isWaitingForAnswer = true "+output.getPacketType());
                waitingForAnswer = true;
                lastSendTime = System.currentTimeMillis();

            }
            // Written under the lock, so sends from the write thread and ReconnectThread do not
            // interleave their bytes.
            this.output.write(output.serialize());
            sLog.log("RMP poblem", output.getPacketType() + " out");
        }
    }

    public void receiveLoop() throws IOException, InterruptedException
    {

        while (this.isConnected())
        {

            int available = this.input.available();
            // With 4 bytes or fewer available the pass just sleeps and polls again.
            if (available > 4)
            {

                PacketInput packet;
                // The length includes its own 4 bytes: a length of 20 means 16 bytes of body
                // follow.
                int packetLength = this.input.readInt();
                boolean withLengthAndBufferForDebug = true;
                if (withLengthAndBufferForDebug)
                {
                    sLog.log("SocketConnector", "withLengthAndBufferForDebug");
                    byte[] buffer;

                    InputStream stream;
                    // for debug
                    try
                    {
                        // A length above 100000 is not read as a packet; a fixed block is read as
                        // UTF-8 text and thrown, and the catch below turns it into
                        // SOCKET_READ_ERROR.
                        if (packetLength > 100000) {
                            buffer = new byte[2743];
                            this.input.readFully(buffer);

                            String errorMessage = new String(buffer,"UTF-8");


                            throw new Error(errorMessage);
                        }
                        sLog.log(packetLength+"");
                        buffer = new byte[packetLength - 4];
                        this.input.readFully(buffer);
                        stream = new ByteArrayInputStream(buffer);

                        // Parsing from a copy of exactly one packet's bytes keeps a bad parse from
                        // consuming bytes of the next packet.
                        packet = PacketInput.parse(new DataInputStream(stream));
                    } catch (Throwable e) {
                        ((BasePopupActivity) AppContextHolder.getContext()).onConnectionError(ConnectionError.SOCKET_READ_ERROR);
                        // A failed read or parse shows SOCKET_READ_ERROR, reports the length and
                        // leaves the loop, so receiveLoop returns normally while connected stays
                        // true.
                        MyApp.reportException(new Error("packetLength="+packetLength,e));
                        e.printStackTrace();

                        break;
                    }
                }
                else
                {
                     packet = PacketInput.parse(this.input);
                }
                sLog.log("SocketConnector","wasPing "+packet.getType());
                // Any parsed packet, ping or not, ends the wait for an answer and refreshes
                // lastReceiveTime.
                markReceived();

                // Packets are delivered only to a BasePopupActivity; any other context throws an
                // Error that ends the loop.
                if (!(AppContextHolder.getContext() instanceof BasePopupActivity))
                {
                    throw new Error("sServer.getContext() is not ServerInputActivity it is="
                                                    + AppContextHolder.getContext().getClass().getName()
                    );
                }
                else {
                    ((BasePopupActivity) AppContextHolder.getContext()).runOnUiThread(new PacketDispatchRunnable(this, packet));
                }
            }
            // Runs after every pass, so at most one packet is handled per 100 ms.
            Thread.sleep(100L);
        }

    }

    public long getLastReceiveTime()
    {
        // Locked so the watchdog's timer thread sees the time written by the read thread.
        synchronized (this) {
            return this.lastReceiveTime;
        }
    }

    private void markReceived()
    {
        synchronized (this)
        {
            this.waitingForAnswer = false;
            this.lastReceiveTime = System.currentTimeMillis();
        }
    }


    private long lastSendTime;
    private boolean waitingForAnswer = false;

    /**
     * True only while an answer is awaited and more than 7000 ms have passed since the send that
     * started the wait; a send at t with no packet by t+7500 gives true.
     */
    public boolean isResponseTimedOut()
    {
        synchronized (this) {
            if(waitingForAnswer) {
                long timeBetween = System.currentTimeMillis() - lastSendTime;
                if (timeBetween > 7000L) {
                    sLog.log("SocketConnector","isConnectionTimedOut=true "+timeBetween + " __ "+lastSendTime);
                    return true;
                }
            }
            return false;
        }
    }


    public boolean isConnected()
    {
        return this.connected.get();
    }

    /**
     * Errors while closing are only logged; connected is set false in every case, which ends
     * receiveLoop at its next check.
     */
    public void disconnect()
    {
        try
        {
            if (this.socket.isConnected())
            {
                this.socket.shutdownInput();
                this.socket.shutdownOutput();
            }
            this.socket.close();
        }
        catch (Throwable e)
        {
            sLog.log(Tag.Error,e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            this.connected.set(false);
        }
    }

    public int getPort()
    {
        return this.port;
    }

    public String getHost()
    {
        return this.host;
    }


}
