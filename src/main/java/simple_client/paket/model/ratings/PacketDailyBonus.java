/*
 * Decodes the server's daily bonus message: whether today's bonus was claimed, the day number, the
 * coin amount and a bonus id.
 */
package simple_client.paket.model.ratings;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketDailyBonus extends PacketInput {

    private byte day;
    private boolean claimed;
    private int coins;
    private int bonusId;

    @Override
    public void read(DataInputStream in) throws IOException {
        // Wire order is claimed, day, coins, bonusId; only a byte equal to 1 counts as claimed, so
        // 0 or 2 both read as false.
        claimed = in.readByte() == 1;
        day = in.readByte();
        coins = in.readInt();
        bonusId = in.readInt();
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_DAILY_BONUS;
    }

    public byte getDay() {
        return day;
    }

    public int getCoins() {
        return coins;
    }

    public int getBonusId() {
        return bonusId;
    }

}
