package com.zenvevel.newPoker;

import com.app.main.Lang;
import com.app.main.PartnerBuildType;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.profile.PacketAutoreg3Output;
import simple_client.paket.model.profile.PacketAutoregInput;

/**
 * Another player at the stand-in, beside the program's user: a new guest on one of its game servers
 * (the one the program is connected to, unless given), sending the program's own packet classes and
 * reading its answers with them.
 */
public class Guest implements AutoCloseable {

    private final Socket socket;
    private final DataInputStream in;
    public final int id;
    public final String nick;
    public final String hash;

    public Guest() throws IOException {
        this(ServerEntry.findById(SocketConnection.getServerId()).getPort());
    }

    public Guest(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        socket.setSoTimeout(20000);
        in = new DataInputStream(socket.getInputStream());
        send(new PacketAutoreg3Output(Lang.values()[0], PartnerBuildType.values()[0]));
        PacketAutoregInput registered = await(PacketType.PACKET_AUTOREG);
        id = registered.getUserId();
        nick = registered.getLogin();
        hash = registered.getPasswordHash();
    }

    public void send(Packet packet) throws IOException {
        socket.getOutputStream().write(packet.serialize());
    }

    /** Reads packets until one of the type comes. */
    @SuppressWarnings("unchecked")
    public <T extends PacketInput> T await(PacketType type) throws IOException {
        while (true) {
            byte[] frame = new byte[in.readInt() - 4];
            in.readFully(frame);
            PacketInput packet = PacketInput.parse(new DataInputStream(new ByteArrayInputStream(frame)));
            if (packet.getType() == type) {
                return (T) packet;
            }
        }
    }

    /** Reads packets until one of the type comes, or returns null when none comes within the time. */
    public <T extends PacketInput> T poll(PacketType type, int millis) throws IOException {
        socket.setSoTimeout(millis);
        try {
            return await(type);
        } catch (SocketTimeoutException e) {
            return null;
        } finally {
            socket.setSoTimeout(20000);
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
