/*
 * Requests a seat at a cash table: it holds the table id, seat, buy-in and table type, and
 * serialize packs them into a fixed 15-byte payload.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.models.TableType;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class AddPlayerToCashTablePacket extends Packet {
	private final int tableId;

	private final byte seat;

	private final long buyIn;

	private final TableType table;

	public AddPlayerToCashTablePacket(int tableId, byte seat, long buyIn, TableType table) {
		this.tableId = tableId;
		this.seat = seat;
		this.buyIn = buyIn;
		this.table = table;
	}

	@Override
	public byte[] serialize() {
		// 15 bytes: 4 for the int table id, 1 for the seat, 8 for the long buy-in and 2 for the
		// short table type id.
		ByteBuffer buffer = createBuffer(15);

		buffer.putInt(this.tableId);
		buffer.put(this.seat);
		buffer.putLong(this.buyIn);
		buffer.putShort(this.table.getId());

		return buffer.array();
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_ADD_PLAYER_TO_CASH_TABLE;
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
