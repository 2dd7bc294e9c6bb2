/*
 * Builds the outgoing table check request from a table id, seat index, buy-in and timeout, each
 * written as one int.
 */
package simple_client.paket.model.social;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketCheckUserTableRequest extends Packet {

    private final int tableId;
    private final int seatIndex;
    private final int buyIn;
    private final int timeout;

    public PacketCheckUserTableRequest(int tableId, int seatIndex, int buyIn, int timeout) {
        this.tableId = tableId;
        this.seatIndex = seatIndex;
        this.buyIn = buyIn;
        this.timeout = timeout;
    }

    @Override
    public byte[] serialize() {
        // Size 16 is four 4-byte ints; the order tableId, seatIndex, buyIn, timeout is the wire
        // layout, so reordering the puts changes the message.
        final ByteBuffer buffer = createBuffer(16);
        buffer.putInt(tableId);
        buffer.putInt(seatIndex);
        buffer.putInt(buyIn);
        buffer.putInt(timeout);
        return buffer.array();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_CHECK_USER_TABLE;
    }
}
