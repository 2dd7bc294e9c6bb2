// Stand-in for the game server (the real one cannot be had): everything the stand-in holds, in
// memory, shared by its HTTP side and its game sockets. All state changes run under this object's
// lock.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import simple_client.models.Hex;
import simple_client.paket.model.profile.ProfileType;

final class World {
    static final long START_CHIPS = 10000;

    final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Table> tables = new LinkedHashMap<>();
    /** Game servers by id, each one socket port on this machine. */
    final Map<Integer, GameServer> servers = new LinkedHashMap<>();
    final List<ChatLine> chat = new ArrayList<>();
    final TableTypes types;
    final Shop shop;
    /** The address of a user's picture on the HTTP side, but for the user id at its end. */
    String pictures;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in timer");
        t.setDaemon(true);
        return t;
    });
    /** A test's set-up (StandInServer.dealUserFirst): the card a user seated is dealt first, or -1. */
    int userFirstCard = -1;
    private int nextUserId = 1000;
    private int nextTableId = 1;
    private long nextChatKey = 1;

    World(TableTypes types, Shop shop) {
        this.types = types;
        this.shop = shop;
    }

    /** Whether the user has not taken the daily bonus today. */
    synchronized boolean bonusDue(User u) {
        return !java.time.LocalDate.now().equals(u.lastBonusDay);
    }

    synchronized User newGuest(byte language) {
        User u = new User(nextUserId++);
        u.hash = new byte[16];
        random.nextBytes(u.hash);
        u.login = "Guest" + u.id;
        u.nick = u.login;
        u.chips = START_CHIPS;
        u.language = language;
        users.put(u.id, u);
        return u;
    }

    /** The account of a social network's user id, made at the id's first sign-in. */
    synchronized User social(ProfileType type, String socialId, byte language) {
        for (User u : users.values()) {
            if (u.profileType == type && socialId.equals(u.socialId)) return u;
        }
        User u = newGuest(language);
        u.profileType = type;
        u.socialId = socialId;
        u.login = type + socialId;
        u.nick = u.login;
        return u;
    }

    /** The user whose issued hash this is, or null. */
    synchronized User byHash(int userId, String hashHex) {
        User u = users.get(userId);
        byte[] hash = Hex.fromHexString(hashHex);
        if (u == null || hash == null || !java.util.Arrays.equals(u.hash, hash)) return null;
        return u;
    }

    synchronized User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    synchronized User byNick(String nick) {
        for (User u : users.values()) {
            if (u.nick.equalsIgnoreCase(nick)) return u;
        }
        return null;
    }

    synchronized int newTableId() {
        return nextTableId++;
    }

    synchronized ChatLine addChat(int userId, String name, String text, int color, String lang) {
        ChatLine line = new ChatLine(nextChatKey++, userId, name, text, color, lang);
        chat.add(line);
        return line;
    }

    synchronized long lastChatKey() {
        return nextChatKey - 1;
    }

    void later(long millis, Runnable task) {
        timer.schedule(() -> {
            synchronized (World.this) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /** One line of the global lobby chat. */
    static final class ChatLine {
        final long key;
        final int userId;
        final String name;
        final String text;
        final int color;
        final String lang;

        ChatLine(long key, int userId, String name, String text, int color, String lang) {
            this.key = key;
            this.userId = userId;
            this.name = name;
            this.text = text;
            this.color = color;
            this.lang = lang;
        }
    }
}
