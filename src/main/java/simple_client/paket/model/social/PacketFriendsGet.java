/*
 * Decodes the friend list: an entry count followed by one fixed-order record per friend, each
 * built into a Friend and appended.
 */
package simple_client.paket.model.social;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketFriendsGet extends PacketInput {

    private ArrayList<Friend> friends = new ArrayList<>();

    @Override
    public void read(DataInputStream in) throws IOException {
        final int length = in.readInt();
        for (int i = 0; i < length; i++) {
            // Per record: online byte (only 1 means online), status byte, id, message count,
            // unread count, a millisecond long wrapped in a Date, tables as a short, points,
            // stakes, a second millisecond long, then the name.
            final boolean online = in.readByte() == 1;
            final FriendshipStatus status = FriendshipStatus.get(in.readByte());
            final int id = in.readInt();
            final int messageCount = in.readInt();
            final int unreadCount = in.readInt();
            final Date lastSeen = new Date(in.readLong());
            final short tables = in.readShort();
            final int points = in.readInt();
            final int stakes = in.readInt();
            final long lastSeenMillis = in.readLong();
            final String name = readString(in);
            // Wire order differs from the constructor's parameter order, so the named locals keep
            // each value in its right slot; the short tables widens to int here.
            final Friend friend = new Friend(id, name, unreadCount, messageCount, lastSeen, status, online, points, tables, lastSeenMillis, stakes);
            friends.add(friend);
        }
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_FRIENDS_GET;
    }

    public ArrayList<Friend> getFriends() {
        return friends;
    }

}
