/*
 * Builds the outgoing request for a given user's achievement list, sending just the user id.
 */
package simple_client.paket.model.ratings;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketUserAchievementsRequest extends Packet {

    private final int userId;

    public PacketUserAchievementsRequest(int userId) {
        this.userId = userId;
    }

    @Override
    public byte[] serialize() {
        // Size 4 covers exactly the single int user id written next; the request shares its packet
        // type with the achievements list reader.
        final ByteBuffer buffer = createBuffer(4);
        buffer.putInt(userId);
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_USER_ACHIEVEMENTS;
    }
}
