/*
 * Decodes a rating table: a header with the rating type, a visibility flag, the user's own
 * position, score and points, then a list of ranked entries each turned into a RatingEntry.
 */
package simple_client.paket.model.ratings;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserRating extends PacketInput {

    private RatingType ratingType;
    private int score;
    private int points;
    private int position;
    private boolean visible;

    private final ArrayList<RatingEntry> entries = new ArrayList<>();

    @Override
    public void read(DataInputStream in) throws IOException {
        // The rating type comes as one byte and the visibility flag as the next, where only 1
        // counts as visible.
        ratingType = RatingType.get(in.readByte());
        visible = in.readByte() == 1;
        position = in.readInt();
        score = in.readInt();
        points = in.readInt();
        final int count = in.readInt();
        for (int i = 0; i < count; i++) {
            final String userName = readString(in);
            final int stakes = in.readInt();
            // This local position shadows the field of the same name, so the header position read
            // earlier stays unchanged while each entry gets its own.
            final int position = in.readInt();
            final long lastSeen = in.readLong();
            final RatingEntry entry = new RatingEntry(stakes, position, lastSeen, userName);
            entries.add(entry);
        }
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_USER_RATING;
    }

    public int getScore() {
        return score;
    }

    public ArrayList<RatingEntry> getEntries() {
        return entries;
    }

    public boolean isVisible() {
        return visible;
    }
}
