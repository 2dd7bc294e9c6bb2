/*
 * Decodes the ping-pong test message, whose body is a single 8-byte signed long that read stores
 * in the public value field.
 */
package simple_client.paket.model.misc;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketPingPongInput extends PacketInput {
    public long value;
    @Override
    public void read(DataInputStream stream) throws IOException {
        value = stream.readLong();
    }

    @Override
    public PacketType getType() {
        return PacketType.TEST_PING_PONG_PACKET;
    }
}
