// Stand-in for the game server (the real one cannot be had): the tables it holds by type, size
// and speed, found, made or joined on request, and the packets of a table sent to it.
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import simple_client.paket.model.base.PacketType;

final class Lobby {

    static void handle(Session s, Wire.In p) throws IOException {
        World world = s.world;
        User u = s.user;
        switch (p.type) {
            case PACKET_FIND_TABLES: {
                int size = p.body.readByte();
                int speed = p.body.readByte();
                int limit = p.body.readShort();
                short typeId = p.body.readShort();
                List<Table> found = new ArrayList<>();
                for (Table t : world.tables.values()) {
                    if (found.size() < limit && t.type.id == typeId && t.size == size && t.speed == speed) found.add(t);
                }
                Wire.Out out = Wire.out(PacketType.PACKET_FIND_TABLES).s(found.size());
                for (Table t : found) {
                    out.b(t.size).b(t.players()).b(t.speed).i(t.id).s(t.type.id).l(t.type.minStack).s(t.serverId);
                }
                s.send(out);
                break;
            }
            case PACKET_CREATE_CASH_TABLE: {
                TableTypes.Type type = world.types.get(p.body.readShort());
                int size = p.body.readByte();
                int speed = p.body.readByte();
                if (type == null || type.tournament()) {
                    s.send(Table.addError(Table.NO_FREE_PLACES, 0));
                    break;
                }
                newCashTable(s, type, size, speed).watch(s);
                break;
            }
            case PACKET_ADD_WATCHER_TO_TABLE:
            case PACKET_TABLE_RECONNECT: {
                if (p.type == PacketType.PACKET_TABLE_RECONNECT) {
                    p.body.readByte();
                    p.body.readByte();
                }
                int tableId = p.body.readInt();
                Table t = world.tables.get(tableId);
                if (t == null) s.send(Wire.out(PacketType.PACKET_IS_TABLE_EXISTS).i(tableId).b(0));
                else t.watch(s);
                break;
            }
            case PACKET_AUTO_CASH_TABLE: {
                int speed = p.body.readByte();
                int size = p.body.readByte();
                boolean here = p.body.readByte() == 1;
                autoTable(s, u, speed, size, here);
                break;
            }
            case PACKET_FIND_OR_CREATE_TOURNAMENT_TABLE: {
                TableTypes.Type type = world.types.get(p.body.readShort());
                int size = p.body.readByte();
                int speed = p.body.readByte();
                tournament(s, u, type, size, speed);
                break;
            }
            case PACKET_ADD_PLAYER_TO_CASH_TABLE: {
                int tableId = p.body.readInt();
                int seat = p.body.readByte();
                long buyIn = p.body.readLong();
                Table t = world.tables.get(tableId);
                if (t == null || t.type.tournament()) {
                    s.send(Table.addError(Table.NO_FREE_PLACES, tableId));
                } else {
                    t.sit(s, seat, buyIn);
                }
                break;
            }
            case PACKET_STAND_UP_PLAYER: {
                int tableId = p.body.readInt();
                int how = p.body.readByte();
                Table t = s.table;
                if (t == null || !t.leave(s, how == Table.LEAVE ? Table.LEAVE : Table.TO_WATCHERS)) {
                    // a watcher leaving holds no seat; answered all the same, as the program waits for an answer
                    s.send(Wire.out(PacketType.PACKET_STAND_UP_PLAYER).i(t == null ? tableId : t.id).i(u.id).b(-1).b(how));
                }
                break;
            }
            case PACKET_MOVE: {
                int move = p.body.readByte();
                long amount = p.body.readLong();
                if (s.table == null) s.send(Table.error(Table.NOT_YOUR_TURN, Table.CONTEXT_MOVE, 0));
                else s.table.move(s, move, amount);
                break;
            }
            case PACKET_SET_STACK: {
                p.body.readInt();
                long stack = p.body.readLong();
                if (s.table != null) s.table.setStack(s, stack);
                break;
            }
            case PACKET_SET_AUTO_STACK_UPGRADING: {
                u.autoTopUp = p.body.readByte() == 1;
                break;
            }
            case PACKET_GAME_TABLE_CHAT: {
                p.body.readInt();
                p.body.readInt();
                int color = p.body.readInt();
                String text = p.utf();
                if (s.table != null) s.table.chat(s, text, color);
                else s.send(notAtTable());
                break;
            }
            case PACKET_USER_EMOTION: {
                int smile = p.body.readInt();
                if (s.table != null) s.table.emotion(s, smile);
                else s.send(notAtTable());
                break;
            }
            case PACKET_USER_GIFT: {
                p.body.readInt();
                int giftId = p.body.readInt();
                int n = p.body.readByte();
                List<Integer> to = new ArrayList<>();
                for (int i = 0; i < n; i++) to.add(p.body.readInt());
                if (s.table != null) s.table.gift(s, giftId, to);
                else s.send(notAtTable());
                break;
            }
            case PACKET_INVITE_PLAYER_TO_TABLE: {
                int seat = p.body.readByte();
                p.body.readByte();
                p.body.readByte();
                p.body.readByte();
                p.body.readShort();
                p.body.readInt();
                int friendId = p.body.readInt();
                int tableId = p.body.readInt();
                Table t = world.tables.get(tableId);
                User friend = world.users.get(friendId);
                if (t == null || friend == null || !u.friends.contains(friendId)) {
                    s.send(Table.error(Table.NO_PLACE, Table.CONTEXT_ADD_USER, tableId));
                } else {
                    t.invite(s, seat, friend);
                }
                break;
            }
            default:
                // packets the stand-in has no answer for (device and install details and the like)
        }
    }

    private static Wire.Out notAtTable() {
        return Table.error(Table.NO_PLACE, Table.CONTEXT_ADD_USER, 0);
    }

    private static Table newCashTable(Session s, TableTypes.Type type, int size, int speed) {
        Table t = new Table(s.world, s.server.id, type, size, speed);
        t.fillWithBots(Math.max(1, Math.min(2, size - 1)), type.maxStack);
        return t;
    }

    /** Quick game: a seat at a cash table of the kind asked, at the stakes the user's chips allow. */
    private static void autoTable(Session s, User u, int speed, int size, boolean here) {
        World world = s.world;
        TableTypes.Type type = null;
        for (TableTypes.Type t : world.types.byId.values()) {
            if (t.gameType != TableTypes.CASH || t.minStack > u.chips) continue;
            if (type == null || (t.maxStack <= u.chips && t.smallBlind > type.smallBlind)) type = t;
        }
        if (type == null) {
            s.send(Table.addError(Table.NOT_ENOUGH_MONEY, 0));
            return;
        }
        Table table = null;
        Table elsewhere = null;
        for (Table t : world.tables.values()) {
            if (t.type != type || t.size != size || t.speed != speed || t.freeSeat() < 0) continue;
            if (t.serverId == s.server.id) table = t;
            else elsewhere = t;
        }
        if (table == null && elsewhere != null && !here) {
            // the packet's int is the server to go to
            s.send(Wire.out(PacketType.PACKET_AUTO_TABLE_IS_AVAILABLE_ON_OTHER_SERVER).i(elsewhere.serverId));
            return;
        }
        if (table == null) table = newCashTable(s, type, size, speed);
        table.sit(s, table.freeSeat(), Math.max(type.minStack, Math.min(type.maxStack, u.chips / 2)));
    }

    /**
     * Sit & Go and shoot-out: a seat at a table of that type that has not started, paid on entry.
     * The first game server (id 1) holds these tables; another one names it in its answer.
     */
    private static void tournament(Session s, User u, TableTypes.Type type, int size, int speed) {
        World world = s.world;
        if (type == null || !type.tournament()) {
            s.send(Table.addError(Table.NO_FREE_PLACES, 0));
            return;
        }
        if (s.server.id != 1) {
            s.send(Wire.out(PacketType.PACKET_TOURNAMENT_IS_ON_OTHER_SERVER).s(1).s(type.id));
            return;
        }
        long cost = type.price + type.rake;
        boolean ticket = type.gameType == TableTypes.SHOOT_OUT && type.stage > 1;
        if (ticket ? u.shootOutTickets[type.stage] == 0 && u.shootOutLevel < type.stage : u.chips < cost) {
            s.send(Table.addError(Table.NOT_ENOUGH_MONEY, 0));
            return;
        }
        if (ticket) {
            if (u.shootOutTickets[type.stage] > 0) u.shootOutTickets[type.stage]--;
        } else {
            u.chips -= cost;
        }
        Table table = null;
        for (Table t : world.tables.values()) {
            if (t.type == type && t.size == size && t.speed == speed && t.serverId == s.server.id && t.freeSeat() >= 0) {
                table = t;
                break;
            }
        }
        if (table == null) table = new Table(world, s.server.id, type, size, speed);
        table.sit(s, table.freeSeat(), type.maxStack);
        table.fillWithBots(size, type.maxStack);
        s.sendUserInfo();
    }
}
