/*
 * Decodes a single achievement update for a user: the achievement type, its amount and a
 * timestamp.
 */
package simple_client.paket.model.ratings;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserAchievement extends PacketInput {

    private AchievementType type;
    private int userId;
    private int amount;
    private long timestamp;

    @Override
    public void read(DataInputStream in) throws IOException {
        // Fields arrive as user id, type code, amount, then an 8-byte timestamp; the type int is
        // turned into an AchievementType through AchievementType.get, so reading must keep this
        // order.
        userId = in.readInt();
        type = AchievementType.get(in.readInt());
        amount = in.readInt();
        timestamp = in.readLong();
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_USER_ACHIEVEMENT;
    }

    public AchievementType getAchievementType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
