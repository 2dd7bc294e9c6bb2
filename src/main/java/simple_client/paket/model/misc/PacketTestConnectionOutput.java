/*
 * Builds the outgoing test-connection message from a text and an attempt number, both fixed at
 * construction; serialize writes the encoded text followed by the attempt as a 4-byte int, and
 * isValid accepts every instance.
 */
package simple_client.paket.model.misc;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketTestConnectionOutput extends Packet {

    private final String message;
    private final int attempt;

    public PacketTestConnectionOutput(String message, int attempt) {
        this.message = message;
        this.attempt = attempt;
    }

    @Override
    public byte[] serialize() {
        final byte[] messageBytes = encodeUtf(message);
        // The requested size covers the encoded text plus 4 bytes for attempt; a 7-byte encoded
        // text, for example, asks for 11.
        ByteBuffer result = createBuffer(messageBytes.length + 4);
        result.put(messageBytes);
        result.putInt(attempt);
        return result.array();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_TEST_CONNECTION;
    }
}
