/*
 * Decodes a social invite reply holding one raw byte, the invite type, which is kept as a byte and
 * not mapped to an enum.
 */
package simple_client.paket.model.social;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketSocialInviteFriend extends PacketInput {

    private byte inviteType;

    @Override
    public void read(DataInputStream in) throws IOException {
        inviteType = in.readByte();
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_SOCIAL_INVITE_FRIEND;
    }

    public byte getInviteType() {
        return inviteType;
    }
}
