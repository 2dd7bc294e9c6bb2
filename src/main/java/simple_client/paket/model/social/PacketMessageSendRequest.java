/*
 * Builds an outgoing text message, either to a given user as PRIVATE or, with the text-only
 * constructor, as SUPPORT with user id -1.
 */
package simple_client.paket.model.social;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketMessageSendRequest extends Packet {

    private final int userId;
    private final String text;
    private final MessageType type;

    public PacketMessageSendRequest(String text) {
        userId = -1;
        this.text = text;
        type = MessageType.SUPPORT;
    }

    public PacketMessageSendRequest(int userId, String text) {
        this.userId = userId;
        this.text = text;
        type = MessageType.PRIVATE;
    }

    @Override
    public byte[] serialize() {
        final byte[] textBytes = encodeUtf(text);
        // Size is 4 for the user id plus 1 for the type id plus the encoded text length, so a
        // 10-byte text gives 15.
        final ByteBuffer buffer = createBuffer(5 + textBytes.length);
        buffer.putInt(userId);
        buffer.put(type.getId());
        buffer.put(textBytes);
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_MESSAGE_SEND;
    }
}
