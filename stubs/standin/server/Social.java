// Stand-in for the game server (the real one cannot be had): friends, friend requests and
// messages, kept per user from the requests it gets; the social friends of a VK, Facebook or
// Odnoklassniki user are the stand-in's other users of that network (no network can be reached).
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import simple_client.paket.model.base.PacketType;

final class Social {
    // FriendshipStatus ids
    static final int OK = 0;
    static final int YOU_ARE_FRIENDS = 1;
    static final int YOU_INVITED_THIS_PERSON = 2;
    static final int YOU_INVITED_BY_THIS_PERSON = 3;
    static final int YOU_DECLINE_INVITATION = 4;
    static final int YOU_INVITATION_WAS_DECLINED = 5;
    // InviteAction ids
    static final int INVITE = 0;
    static final int ACCEPT = 1;
    static final int DECLINE = 2;
    static final int REMOVE = 3;
    // MessageStatus ids
    static final int DELIVERED = 0;
    static final int NOT_FRIENDS = 1;
    static final int ERROR = 2;

    static boolean handle(Session s, Wire.In p) throws IOException {
        User me = s.user;
        World world = s.world;
        switch (p.type) {
            case PACKET_FRIENDS_GET:
                s.send(friends(world, me));
                return true;
            case PACKET_INVITE_FRIEND: {
                int otherId = p.body.readInt();
                int action = p.body.readByte();
                invite(s, me, world.users.get(otherId), action);
                return true;
            }
            case PACKET_MESSAGES_GET: {
                int otherId = p.body.readInt();
                s.send(messages(world, me, otherId));
                return true;
            }
            case PACKET_MESSAGE_SEND: {
                int otherId = p.body.readInt();
                int type = p.body.readByte();
                String text = p.utf().trim();
                send(s, me, otherId, type == 1, text);
                return true;
            }
            case PACKET_CHECK_USER_TABLE: {
                int friendId = p.body.readInt();
                User friend = world.users.get(friendId);
                Table t = friend == null ? null : friend.table;
                Wire.Out out = Wire.out(PacketType.PACKET_CHECK_USER_TABLE);
                if (t == null || !friend.online()) {
                    out.b(1).b(0).b(0).s(0).i(0).i(0).s(0);
                } else {
                    out.b(0).b(t.size).b(t.speed).s(t.type.id).i(t.id).i(t.seatOf(friend)).s(t.serverId);
                }
                s.send(out);
                return true;
            }
            case PACKET_SOCIAL_FRIENDS_GET: {
                p.body.readInt();
                int profileType = p.body.readByte();
                // each: the name, the picture's address, the id an invite names and an unused int
                List<User> list = socialFriends(world, me);
                Wire.Out out = Wire.out(PacketType.PACKET_SOCIAL_FRIENDS_GET).b(profileType).i(list.size());
                for (User u : list) out.utf(u.nick).utf(world.pictures + u.id).l(u.id).i(0);
                s.send(out);
                return true;
            }
            case PACKET_SOCIAL_INVITE_FRIEND: {
                p.body.readByte();
                p.body.readInt();
                User other = world.users.get((int) p.body.readLong());
                String text = p.utf();
                // delivered (0) to a social friend, kept with that user's messages; else not delivered
                boolean friend = socialFriends(world, me).contains(other);
                if (friend) other.inbox.add(new User.Message(me.id, System.currentTimeMillis(), text, false));
                s.send(Wire.out(PacketType.PACKET_SOCIAL_INVITE_FRIEND).b(friend ? 0 : 1));
                return true;
            }
            default:
                return false;
        }
    }

    /** The stand-in's other users of the user's social network (none for a guest or an e-mail account). */
    private static List<User> socialFriends(World world, User me) {
        List<User> list = new ArrayList<>();
        if (me.socialId == null) return list;
        for (User u : world.users.values()) {
            if (u != me && u.profileType == me.profileType) list.add(u);
        }
        return list;
    }

    static Wire.Out friends(World world, User me) {
        List<User> list = new ArrayList<>();
        List<Integer> status = new ArrayList<>();
        for (int id : me.friends) {
            list.add(world.users.get(id));
            status.add(YOU_ARE_FRIENDS);
        }
        for (int id : me.requestsIn) {
            list.add(world.users.get(id));
            status.add(YOU_INVITED_BY_THIS_PERSON);
        }
        for (User u : world.users.values()) {
            if (u.requestsIn.contains(me.id)) {
                list.add(u);
                status.add(YOU_INVITED_THIS_PERSON);
            }
        }
        Wire.Out out = Wire.out(PacketType.PACKET_FRIENDS_GET).i(list.size());
        for (int i = 0; i < list.size(); i++) {
            User f = list.get(i);
            int total = 0;
            for (User.Message m : me.inbox) if (m.from == f.id) total++;
            for (User.Message m : f.inbox) if (m.from == me.id) total++;
            // tables and points: the game server and the id of the table the friend is at, 0 when
            // at none; the program shows a third of the next int as the level and the long after it
            // as the balance
            Table t = f.online() ? f.table : null;
            out.bool(f.online()).b(status.get(i)).i(f.id).i(total).i(me.unread(f.id)).l(f.lastSeen)
                    .s(t == null ? 0 : t.serverId).i(t == null ? 0 : t.id).i(f.level * 3).l(f.chips).utf(f.nick);
        }
        return out;
    }

    private static void invite(Session s, User me, User other, int action) {
        if (other == null || other == me) {
            // nobody to befriend: answered with no status, which shows nothing
            s.send(inviteFriend(other == null ? 0 : other.id, OK, action, ""));
            return;
        }
        switch (action) {
            case INVITE:
                if (me.friends.contains(other.id)) {
                    s.send(inviteFriend(other.id, YOU_ARE_FRIENDS, action, other.nick));
                } else if (me.requestsIn.remove(other.id)) {
                    befriend(me, other, action);
                } else {
                    other.requestsIn.add(me.id);
                    s.send(inviteFriend(other.id, YOU_INVITED_THIS_PERSON, action, other.nick));
                    tell(other, inviteFriend(me.id, YOU_INVITED_BY_THIS_PERSON, action, me.nick));
                }
                break;
            case ACCEPT:
                if (me.requestsIn.remove(other.id)) {
                    befriend(me, other, action);
                } else {
                    s.send(inviteFriend(other.id, me.friends.contains(other.id) ? YOU_ARE_FRIENDS : OK, action, other.nick));
                }
                break;
            case DECLINE:
                if (me.requestsIn.remove(other.id)) {
                    s.send(inviteFriend(other.id, YOU_DECLINE_INVITATION, action, other.nick));
                    tell(other, inviteFriend(me.id, YOU_INVITATION_WAS_DECLINED, action, me.nick));
                    break;
                }
                // declining a friend removes the friendship
            case REMOVE:
            default:
                me.friends.remove(other.id);
                other.friends.remove(me.id);
                other.requestsIn.remove(me.id);
                s.send(inviteFriend(other.id, OK, action, other.nick));
                s.send(friends(s.world, me));
                tell(other, friends(s.world, other));
        }
    }

    private static void befriend(User me, User other, int action) {
        me.friends.add(other.id);
        other.friends.add(me.id);
        other.requestsIn.remove(me.id);
        tell(me, inviteFriend(other.id, YOU_ARE_FRIENDS, action, other.nick));
        tell(other, inviteFriend(me.id, YOU_ARE_FRIENDS, action, me.nick));
    }

    private static Wire.Out inviteFriend(int userId, int status, int action, String name) {
        return Wire.out(PacketType.PACKET_INVITE_FRIEND).i(userId).b(status).b(action).utf(name);
    }

    static void tell(User u, Wire.Out packet) {
        if (u != null && u.session != null) u.session.send(packet);
    }

    /** The conversation with one friend, or the messages to support for id -1; read ones marked. */
    private static Wire.Out messages(World world, User me, int otherId) {
        List<User.Message> list = new ArrayList<>();
        for (User.Message m : me.inbox) {
            if (otherId == -1 ? m.support : m.from == otherId) list.add(m);
        }
        if (otherId != -1) {
            for (User.Message m : me.inbox) if (m.from == otherId) m.read = true;
            User other = world.users.get(otherId);
            if (other != null) for (User.Message m : other.inbox) if (m.from == me.id && !m.support) list.add(m);
        }
        list.sort((a, b) -> Long.compare(a.time, b.time));
        Wire.Out out = Wire.out(PacketType.PACKET_MESSAGES_GET).i(list.size());
        for (User.Message m : list) {
            out.i(m.from).l(m.time).bool(m.read).b(m.support ? 1 : 0).utf(m.text);
        }
        return out;
    }

    private static void send(Session s, User me, int otherId, boolean support, String text) {
        Wire.Out answer = Wire.out(PacketType.PACKET_MESSAGE_SEND).i(otherId);
        if (text.isEmpty()) {
            s.send(answer.b(ERROR));
            return;
        }
        if (support || otherId == -1) {
            // kept with the user's messages; the stand-in has nobody to answer them
            me.inbox.add(new User.Message(me.id, System.currentTimeMillis(), text, true));
            me.inbox.get(me.inbox.size() - 1).read = true;
            s.send(answer.b(DELIVERED));
            return;
        }
        User other = s.world.users.get(otherId);
        if (other == null || !me.friends.contains(otherId)) {
            s.send(answer.b(NOT_FRIENDS));
            return;
        }
        other.inbox.add(new User.Message(me.id, System.currentTimeMillis(), text, false));
        s.send(answer.b(DELIVERED));
        tell(other, friends(s.world, other));
    }
}
