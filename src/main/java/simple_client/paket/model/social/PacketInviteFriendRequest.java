/*
 * Builds the outgoing invite request from a user id and an invite action.
 */
package simple_client.paket.model.social;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketInviteFriendRequest extends Packet {

    private final int userId;
    private final InviteAction action;

    public PacketInviteFriendRequest(int userId, InviteAction action) {
        this.userId = userId;
        this.action = action;
    }

    @Override
    public byte[] serialize() {
        // Size 5 is a 4-byte user id plus the 1-byte action id; action must be non-null, since
        // getId() is called on it.
        final ByteBuffer buffer = createBuffer(5);
        buffer.putInt(userId);
        buffer.put(action.getId());
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_INVITE_FRIEND;
    }
}
