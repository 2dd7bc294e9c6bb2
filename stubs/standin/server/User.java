// Stand-in for the game server (the real one cannot be had): one account the stand-in holds.
package standin.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import simple_client.paket.model.profile.ProfileType;
import simple_client.paket.model.ratings.AchievementType;

final class User {
    final int id;
    /** The credential the program keeps and sends back with AUTH_BY_HASH. */
    byte[] hash;
    ProfileType profileType = ProfileType.Guest;
    /** The user id on the social network of a VK, Facebook or Odnoklassniki account. */
    String socialId;
    String login;
    String nick;
    String email;
    String password;
    long chips;
    int level = 1;
    int experience;
    int vipLevel;
    long vipExpire;
    short country;
    long birthday = Long.MIN_VALUE;
    byte gender;
    byte language;
    byte region;
    long lastSeen = System.currentTimeMillis();

    LocalDate lastBonusDay;
    int bonusDays;
    boolean voted;
    String vote;

    final Set<Integer> friends = new LinkedHashSet<>();
    /** Users who asked this one to be friends and are still waiting for an answer. */
    final Set<Integer> requestsIn = new LinkedHashSet<>();
    final List<Message> inbox = new ArrayList<>();
    final EnumMap<AchievementType, Integer> achievements = new EnumMap<>(AchievementType.class);
    final Set<String> owned = new LinkedHashSet<>();
    int deck;
    int talisman;
    /** The shoot-out stage the user has reached by winning the one before (0 before any). */
    int shootOutLevel;
    /** Shoot-out stages 2 and 3 bought in the shop and not yet played. */
    final int[] shootOutTickets = new int[4];

    boolean autoTopUp;
    Session session;
    Table table;

    User(int id) {
        this.id = id;
    }

    boolean isVip() {
        return vipExpire > System.currentTimeMillis();
    }

    boolean online() {
        return session != null;
    }

    int unread(int from) {
        int n = 0;
        for (Message m : inbox) {
            if (!m.read && (from == 0 || m.from == from)) n++;
        }
        return n;
    }

    /** One message in a user's inbox; messages to support stay in the sender's inbox. */
    static final class Message {
        final int from;
        final long time;
        final String text;
        final boolean support;
        boolean read;

        Message(int from, long time, String text, boolean support) {
            this.from = from;
            this.time = time;
            this.text = text;
            this.support = support;
        }
    }
}
