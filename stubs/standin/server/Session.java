// Stand-in for the game server (the real one cannot be had): one connection of the program. It
// reads each packet with the layout of that packet's serialize() and answers with packets laid out
// as the program's read() takes them, computed from the request and the stand-in's records.
package standin.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.profile.ProfileType;
import simple_client.paket.model.ratings.AchievementType;

final class Session implements Runnable {
    // CheckProfileResult ids
    static final int IS_OK = 0;
    static final int WRONG_LOGIN_OR_PASS = 1;
    static final int EMAIL_IS_OCCUPIED = 2;
    static final int NAME_IS_OCCUPIED = 3;

    final World world;
    final GameServer server;
    private final Socket socket;
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in writer");
        t.setDaemon(true);
        return t;
    });
    private final java.util.concurrent.atomic.AtomicBoolean closed = new java.util.concurrent.atomic.AtomicBoolean();
    User user;
    /** The table this connection watches or plays at. */
    Table table;
    /** The MarketType id of the program's build, from its partner options. */
    int market;

    Session(World world, GameServer server, Socket socket) {
        this.world = world;
        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            while (true) {
                Wire.In packet = Wire.read(socket.getInputStream());
                if (packet == null) break;
                synchronized (world) {
                    try {
                        handle(packet);
                    } catch (IOException | RuntimeException e) {
                        System.err.println("stand-in: bad " + packet.type + ": " + e);
                    }
                }
            }
        } catch (IOException e) {
            // connection closed
        } finally {
            close();
        }
    }

    void send(Wire.Out packet) {
        if (closed.get()) return;
        byte[] frame = packet.frame();
        writer.execute(() -> {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                // the connection is gone; the reader ends the session
            }
        });
    }

    void close() {
        if (closed.getAndSet(true)) return;
        synchronized (world) {
            if (user != null && user.session == this) {
                user.session = null;
                user.lastSeen = System.currentTimeMillis();
            }
            if (table != null) table.disconnected(this);
        }
        writer.execute(() -> {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        });
        writer.shutdown();
        server.closed(this);
    }

    private void handle(Wire.In p) throws IOException {
        switch (p.type) {
            case PACKET_AUTOREG_3:
            case PACKET_AUTOREG_2: {
                String lang = p.utf();
                autoRegister("RU".equalsIgnoreCase(lang) ? (byte) 1 : (byte) 0);
                break;
            }
            case PACKET_AUTH_BY_HASH:
                authByHash(p);
                break;
            case PACKET_TEST_CONNECTION: {
                p.utf();
                send(Wire.out(PacketType.PACKET_TEST_CONNECTION).i(p.body.readInt()));
                break;
            }
            case PACKET_IS_TABLE_EXISTS: {
                int tableId = p.body.readInt();
                send(Wire.out(PacketType.PACKET_IS_TABLE_EXISTS).i(tableId).bool(world.tables.containsKey(tableId)));
                break;
            }
            case PACKET_DAILY_BONUS:
                dailyBonus();
                break;
            case PACKET_ANDROID_USER_IS_VOTE: {
                p.body.readInt();
                long stamp = p.body.readLong();
                if (user != null) {
                    send(Wire.out(PacketType.PACKET_ANDROID_USER_IS_VOTE).bool(user.voted).i(user.id).l(stamp)
                            .utf(user.vote));
                }
                break;
            }
            case PACKET_ANDROID_USER_VOTE: {
                p.body.readInt();
                p.body.readLong();
                String text = p.utf();
                if (user != null) {
                    user.voted = true;
                    user.vote = text;
                }
                break;
            }
            case PACKET_NEW_LOGIN_INFO:
                loginByEmail(p);
                break;
            case PACKET_REGISTER_USER:
                registerByEmail(p);
                break;
            case PACKET_RESET_PASSWORD_BY_MAIL: {
                p.body.readShort();
                String email = p.utf();
                send(Wire.out(PacketType.PACKET_RESET_PASSWORD_BY_MAIL).s(world.byEmail(email) != null ? 0 : 1));
                break;
            }
            case PACKET_CHANGE_PASSWORD:
                changePassword(p);
                break;
            case PACKET_CHANGE_USER_DATA:
                changeUserData(p);
                break;
            case PACKET_VK_TOKEN:
            case PACKET_FB_TOKEN:
            case PACKET_ODNOKLASNIKI_TOKEN:
                socialSignIn(p);
                break;
            case VK_NEED_CAPTCHA:
                // VK cannot be reached to check a captcha answer, so the sign-in is refused.
                send(Wire.out(PacketType.PACKET_CHECK_PROFILE_DATA).b(WRONG_LOGIN_OR_PASS).s(p.type.getPacketId()));
                break;
            case PACKET_USER_RATING:
                rating(p);
                break;
            case PACKET_USER_ACHIEVEMENTS:
                achievements(p.body.readInt());
                break;
            default:
                if (user == null) break;
                if (!Social.handle(this, p) && !Shop.handle(this, p)) Lobby.handle(this, p);
        }
    }

    // --- start ---

    private void autoRegister(byte language) {
        User u = world.newGuest(language);
        send(Wire.out(PacketType.PACKET_AUTOREG).i(u.id).blob(u.hash).utf(u.login));
        bind(u);
    }

    private void authByHash(Wire.In p) throws IOException {
        p.body.readByte();
        int userId = p.body.readInt();
        String hash = p.utf();
        User u = world.byHash(userId, hash);
        if (u == null) {
            send(Wire.out(PacketType.PACKET_CHECK_PROFILE_DATA).b(WRONG_LOGIN_OR_PASS)
                    .s(PacketType.PACKET_AUTH_BY_HASH.getPacketId()));
            return;
        }
        bind(u);
    }

    /** Makes this connection the user's one; a connection the user had before is told and closed. */
    private void bind(User u) {
        if (user != null && user != u && user.session == this) user.session = null;
        Session old = u.session;
        u.session = this;
        user = u;
        if (old != null && old != this) {
            old.user = null;
            old.send(Wire.out(PacketType.PACKET_USER_WAS_CONNECTED_FROM_OTHER_CLIENT).i(u.id));
            old.close();
        }
        sendUserInfo();
    }

    void sendUserInfo() {
        User u = user;
        send(Wire.out(PacketType.PACKET_USER_INFO)
                .b(u.shootOutLevel)
                .b(u.profileType.getId())
                .i(u.id)
                .l(u.chips)
                .i(u.unread(0))
                .i(u.level * 3)
                .i(u.isVip() ? Math.max(1, u.vipLevel) : 0)
                .bool(u.autoTopUp)
                .utf(u.nick)
                .l(u.isVip() ? u.vipExpire : Long.MIN_VALUE)
                .b(u.gender)
                .b(u.language));
    }

    // --- lobby offers ---

    private void dailyBonus() {
        if (user == null) return;
        LocalDate today = LocalDate.now();
        // Once a day: a second request the same day gets no answer and no chips.
        if (today.equals(user.lastBonusDay)) return;
        user.bonusDays = today.minusDays(1).equals(user.lastBonusDay) ? user.bonusDays + 1 : 1;
        user.lastBonusDay = today;
        int base = 500;
        int extra = 100 * (user.bonusDays - 1);
        user.chips += base + extra + (user.isVip() ? base : 0);
        send(Wire.out(PacketType.PACKET_DAILY_BONUS).b(1).b(user.bonusDays).i(extra).i(base));
    }

    // --- accounts ---

    private void loginByEmail(Wire.In p) throws IOException {
        p.body.readByte();
        p.body.readInt();
        String email = p.utf();
        String password = p.utf();
        User u = world.byEmail(email);
        if (u == null || !password.equals(u.password)) {
            send(Wire.out(PacketType.PACKET_CHECK_PROFILE_DATA).b(WRONG_LOGIN_OR_PASS)
                    .s(PacketType.PACKET_NEW_LOGIN_INFO.getPacketId()));
            return;
        }
        send(newLoginInfo(u));
        bind(u);
    }

    /**
     * The social networks cannot be reached to check a token, so a non-empty one signs in as the
     * account of the network's user id sent with it (Odnoklassniki sends none: its token names the
     * account); an empty one is refused.
     */
    private void socialSignIn(Wire.In p) throws IOException {
        ProfileType type = p.type == PacketType.PACKET_VK_TOKEN ? ProfileType.Vkontakt
                : p.type == PacketType.PACKET_FB_TOKEN ? ProfileType.Facebook : ProfileType.Odnoklassniki;
        String id = type == ProfileType.Vkontakt ? String.valueOf(p.body.readLong()) : null;
        String token = p.utf();
        if (type == ProfileType.Facebook) id = p.utf();
        if (id == null) id = token;
        if (token.isEmpty()) {
            send(Wire.out(PacketType.PACKET_CHECK_PROFILE_DATA).b(WRONG_LOGIN_OR_PASS).s(p.type.getPacketId()));
            return;
        }
        User u = world.social(type, id, user == null ? 0 : user.language);
        send(newLoginInfo(u));
        bind(u);
    }

    private Wire.Out newLoginInfo(User u) {
        return Wire.out(PacketType.PACKET_NEW_LOGIN_INFO).b(1).b(u.profileType.getId()).i(u.id).blob(u.hash);
    }

    private void registerByEmail(Wire.In p) throws IOException {
        p.body.readByte();
        int userId = p.body.readInt();
        p.body.readShort();
        p.body.readLong();
        String name = p.utf().trim();
        String email = p.utf().trim();
        String hash = p.utf();
        String password = p.utf();
        short request = PacketType.PACKET_REGISTER_USER.getPacketId();
        User u = user;
        if (u == null || u.id != userId || world.byHash(userId, hash) != u) {
            send(Wire.out(PacketType.PACKET_CHECK_PROFILE_DATA).b(WRONG_LOGIN_OR_PASS).s(request));
            return;
        }
        User byNick = world.byNick(name);
        if (name.isEmpty() || (byNick != null && byNick != u)) {
            send(Wire.out(PacketType.PACKET_CHECK_PROFILE_DATA).b(NAME_IS_OCCUPIED).s(request));
            return;
        }
        User byEmail = world.byEmail(email);
        if (!email.contains("@") || (byEmail != null && byEmail != u)) {
            send(Wire.out(PacketType.PACKET_CHECK_PROFILE_DATA).b(EMAIL_IS_OCCUPIED).s(request));
            return;
        }
        u.nick = name;
        u.email = email;
        u.password = password;
        u.profileType = ProfileType.Email;
        send(newLoginInfo(u));
        sendUserInfo();
    }

    private void changePassword(Wire.In p) throws IOException {
        String oldPassword = p.utf();
        String newPassword = p.utf();
        if (user == null) return;
        int result;
        if (user.password == null || !user.password.equals(oldPassword)) {
            result = 1;
        } else if (newPassword.length() < 4) {
            result = 2;
        } else {
            result = 0;
            user.password = newPassword;
            // A new credential replaces the old one, so other devices have to log in again.
            world.random.nextBytes(user.hash);
        }
        send(Wire.out(PacketType.PACKET_CHANGE_PASSWORD).b(result).i(0).blob(result == 0 ? user.hash : new byte[0]));
    }

    private void changeUserData(Wire.In p) throws IOException {
        short country = p.body.readShort();
        long birthday = p.body.readLong();
        String name = p.utf().trim();
        byte[] hash = new byte[p.body.readByte()];
        p.body.readFully(hash);
        if (user == null) return;
        User byNick = world.byNick(name);
        int result;
        if (!Arrays.equals(hash, user.hash)) {
            result = 4;
        } else if (name.isEmpty() || (byNick != null && byNick != user)) {
            result = 3;
        } else if (country < 0) {
            result = 1;
        } else if (birthday != Long.MIN_VALUE
                && (birthday > System.currentTimeMillis() || birthday < -2208988800000L)) {
            // from 1900 until today
            result = 2;
        } else {
            result = 0;
            user.nick = name;
            user.country = country;
            user.birthday = birthday;
        }
        send(Wire.out(PacketType.PACKET_CHANGE_USER_DATA).b(result).i(0));
    }

    // --- ratings and achievements ---

    /** The flag the program sends is 1 for its friends tab and comes back as the list the answer fills. */
    private void rating(Wire.In p) throws IOException {
        boolean friends = p.body.readByte() == 1;
        int type = p.body.readByte();
        if (user == null) return;
        List<User> list = new ArrayList<>();
        for (User u : world.users.values()) {
            if (!friends || u == user || user.friends.contains(u.id)) list.add(u);
        }
        list.sort((a, b) -> Long.compare(score(b, type), score(a, type)));
        int position = list.indexOf(user) + 1;
        // the program shows the second int (its score) as the user's place
        Wire.Out out = Wire.out(PacketType.PACKET_USER_RATING).b(type).bool(friends).i(position)
                .i(position).i(user.experience);
        int n = Math.min(list.size(), 100);
        out.i(n);
        for (int i = 0; i < n; i++) {
            User u = list.get(i);
            out.utf(u.nick).i(type == 0 ? u.level * 3 : (int) Math.min(Integer.MAX_VALUE, u.chips)).i(i + 1).l(u.lastSeen);
        }
        send(out);
    }

    private static long score(User u, int type) {
        return type == 0 ? u.level * 100000L + u.experience : u.chips;
    }

    private void achievements(int userId) {
        User u = world.users.get(userId);
        if (u == null) u = user;
        if (u == null) return;
        Wire.Out out = Wire.out(PacketType.PACKET_USER_ACHIEVEMENTS).i(u.id).i(AchievementType.values().length);
        for (AchievementType type : AchievementType.values()) {
            int amount = u.achievements.getOrDefault(type, 0);
            out.i(type.getId()).i(amount).i(achievementLevel(amount)).bool(false);
        }
        send(out);
    }

    /** Levels at 1, 10, 100 and 1000 of a kind. */
    static int achievementLevel(int amount) {
        int level = 0;
        for (int step = 1; amount >= step && level < 4; step *= 10) level++;
        return level;
    }
}
