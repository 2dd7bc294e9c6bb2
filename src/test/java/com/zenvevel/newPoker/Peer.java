package com.zenvevel.newPoker;

import com.app.main.Lang;
import com.app.main.PartnerBuildType;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.profile.PacketAutoreg3Output;
import simple_client.paket.model.profile.PacketAutoregInput;

/**
 * A second user beside the program: a plain socket client, made a guest by the stand-in, that speaks
 * with the program's own packet classes to one of the stand-in's game servers.
 */
public class Peer {

    public final int userId;
    public final String name;
    public final String hash;
    private final Socket socket;
    private final DataInputStream in;

    public Peer(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        send(new PacketAutoreg3Output(Lang.EN, PartnerBuildType.POKER));
        PacketAutoregInput guest = expect(PacketAutoregInput.class);
        userId = guest.getUserId();
        name = guest.getLogin();
        hash = guest.getPasswordHash();
    }

    public void send(Packet packet) throws IOException {
        socket.getOutputStream().write(packet.serialize());
    }

    /** Reads packets until one of the type comes. */
    public <T extends PacketInput> T expect(Class<T> type) throws IOException {
        while (true) {
            byte[] frame = new byte[in.readInt() - 4];
            in.readFully(frame);
            PacketInput packet = PacketInput.parse(new DataInputStream(new ByteArrayInputStream(frame)));
            if (type.isInstance(packet)) {
                return type.cast(packet);
            }
        }
    }
}
