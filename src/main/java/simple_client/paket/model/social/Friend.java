/*
 * Immutable snapshot of one friend as sent by the server, holding identity, message counts,
 * presence, status and game figures, plus a one-line debug description. Last seen is kept twice,
 * as a Date and as raw milliseconds, and the two come from separate values in the stream, so they
 * need not agree.
 */
package simple_client.paket.model.social;

import java.util.Date;

public class Friend {

    private final int id;
    private final String name;
    private final int unreadCount;
    private final int messageCount;
    private final Date lastSeen;
    private final FriendshipStatus status;
    private final boolean online;
    private final int points;
    private final int tables;
    private final long lastSeenMillis;
    private final int stakes;

    public Friend(int id, String name, int unreadCount, int messageCount, Date lastSeen, FriendshipStatus status,
                  boolean online, int points, int tables, long lastSeenMillis, int stakes) {
        this.id = id;
        this.name = name;
        this.unreadCount = unreadCount;
        this.messageCount = messageCount;
        this.lastSeen = lastSeen;
        this.status = status;
        this.online = online;
        this.points = points;
        this.tables = tables;
        this.lastSeenMillis = lastSeenMillis;
        this.stakes = stakes;
    }

    public String describe() {
        // Needs a non-null lastSeen, since it calls getTime() on it.
        return "t=" + lastSeen.getTime() + " " + id + " " + name + " " + status + " online=" + online + " messcount=" + messageCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public Date getLastSeen() {
        return lastSeen;
    }

    public FriendshipStatus getStatus() {
        return status;
    }

    public boolean isOnline() {
        return online;
    }

    public int getRank() {
        // Rank is stakes divided by 3 with integer division, so stakes 10 gives 3 and stakes 2
        // gives 0.
        return stakes / 3;
    }

    public long getTimestamp() {
        // Returns the separate millisecond value, not lastSeen.getTime().
        return lastSeenMillis;
    }

    public boolean hasPoints() {
        return points > 0;
    }

    public int getPoints() {
        return points;
    }

    public int getTables() {
        return tables;
    }

}
