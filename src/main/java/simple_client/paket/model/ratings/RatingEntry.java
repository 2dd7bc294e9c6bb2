/*
 * Immutable row of a rating list: the constructor sets the count, position and player name once,
 * and the getters only read them back.
 */
package simple_client.paket.model.ratings;

/**
 * One row of a rating list.
 */
public class RatingEntry {

    private final int count;
    private final int position;
    private final String name;

    public RatingEntry(int count, int position, long lastSeen, String name) {
        this.count = count;
        this.position = position;
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
