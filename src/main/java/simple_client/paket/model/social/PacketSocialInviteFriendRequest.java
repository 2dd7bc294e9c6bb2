/*
 * Builds an outgoing social network invite from a profile type, a user id, a timestamp and a
 * message text.
 */
package simple_client.paket.model.social;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.profile.ProfileType;

public class PacketSocialInviteFriendRequest extends Packet {

    private final int userId;
    private final long timestamp;
    private final ProfileType profileType;
    private final String message;

    public PacketSocialInviteFriendRequest(int userId, long timestamp, ProfileType profileType, String message) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.profileType = profileType;
        this.message = message;
    }

    @Override
    public byte[] serialize() {
        final byte[] messageBytes = encodeUtf(message);
        // Size 13 is the 1-byte profile type id, the 4-byte user id and the 8-byte timestamp, plus
        // the encoded message length; the fields are written in that order, which differs from the
        // constructor's parameter order.
        final ByteBuffer buffer = createBuffer(13 + messageBytes.length);
        buffer.put(profileType.getId());
        buffer.putInt(userId);
        buffer.putLong(timestamp);
        buffer.put(messageBytes);
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_SOCIAL_INVITE_FRIEND;
    }
}
