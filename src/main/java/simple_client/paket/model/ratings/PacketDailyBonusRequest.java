/*
 * Builds the outgoing daily bonus message, which carries only the day number as a single int.
 */
package simple_client.paket.model.ratings;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketDailyBonusRequest extends Packet {

    private final int day;

    public PacketDailyBonusRequest(int day) {
        this.day = day;
    }

    @Override
    public byte[] serialize() {
        // The size 4 matches the one int written below; adding a field means raising this size to
        // match.
        final ByteBuffer buffer = createBuffer(4);
        buffer.putInt(day);
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_DAILY_BONUS;
    }

}
