/*
 * Builds the outgoing friend list request, which carries no body: createBuffer is given 0 and
 * nothing is written before the array is returned.
 */
package simple_client.paket.model.social;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketFriendsGetRequest extends Packet {

    @Override
    public byte[] serialize() {
        final ByteBuffer buffer = createBuffer(0);
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_FRIENDS_GET;
    }
}
