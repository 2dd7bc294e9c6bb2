/*
 * Builds the outgoing message list request as two ints, a user id and a count.
 */
package simple_client.paket.model.social;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketMessagesGetRequest extends Packet {

    private final int userId;
    private final int count;

    public PacketMessagesGetRequest(int userId, boolean all) {
        // With all set, the given userId is ignored and -1 is sent instead; count is always 0, so
        // the body is 8 bytes of id then zero.
        if (all) {
            this.userId = -1;
        } else {
            this.userId = userId;
        }
        this.count = 0;
    }

    @Override
    public byte[] serialize() {
        final ByteBuffer buffer = createBuffer(8);
        buffer.putInt(userId);
        buffer.putInt(count);
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_MESSAGES_GET;
    }
}
