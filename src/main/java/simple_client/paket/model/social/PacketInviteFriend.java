/*
 * Decodes a friendship invite event holding the other user's id, a friendship status, an invite
 * action and a text, read in that order.
 */
package simple_client.paket.model.social;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketInviteFriend extends PacketInput {

    private int userId;
    private FriendshipStatus status;
    private InviteAction action;
    private String text;

    @Override
    public void read(DataInputStream in) throws IOException {
        userId = in.readInt();
        // Status and action each come as one byte and are mapped through their enum's get lookup;
        // the text follows as a string read by readString.
        status = FriendshipStatus.get(in.readByte());
        action = InviteAction.get(in.readByte());
        text = readString(in);
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_INVITE_FRIEND;
    }

    public FriendshipStatus getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }
}
