/*
 * Decodes a level-up notice carrying a user id and the new level, read as two ints in that order;
 * only the level is exposed.
 */
package simple_client.paket.model.ratings;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserLevelUp extends PacketInput {

    private int userId;
    private int level;

    @Override
    public void read(DataInputStream in) throws IOException {
        userId = in.readInt();
        level = in.readInt();
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_USER_LEVEL_UP;
    }

    public int getLevel() {
        return level;
    }

}
