/*
 * Decodes a user's full achievement list, building one Achievement per record after a user id and
 * a record count.
 */
package simple_client.paket.model.ratings;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserAchievements extends PacketInput {

    private int userId;
    private final ArrayList<Achievement> achievements = new ArrayList<>();

    @Override
    public void read(DataInputStream in) throws IOException {
        userId = in.readInt();
        // The count tells how many records follow; zero or a negative count leaves the list empty,
        // since the loop body never runs.
        final int count = in.readInt();
        for (int i = 0; i < count; i++) {
            final AchievementType type = AchievementType.get(in.readInt());
            final int amount = in.readInt();
            final int level = in.readInt();
            // Each record is an int type, an int amount, an int level, then one byte where only 1
            // means hidden.
            final boolean hidden = in.readByte() == 1;
            achievements.add(new Achievement(type, amount, level, hidden));
        }
    }

    public ArrayList<Achievement> getAchievements() {
        return achievements;
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_USER_ACHIEVEMENTS;
    }

}
