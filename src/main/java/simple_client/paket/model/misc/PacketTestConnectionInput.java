/*
 * Decodes the test-connection reply: read takes one 4-byte signed int from the body, and getValue
 * returns it, giving 0 until read has run.
 */
package simple_client.paket.model.misc;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketTestConnectionInput extends PacketInput {

    private int value;

    @Override
    public void read(DataInputStream stream) throws IOException {
        value = stream.readInt();
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_TEST_CONNECTION;
    }


    public int getValue() {
        return value;
    }
}
