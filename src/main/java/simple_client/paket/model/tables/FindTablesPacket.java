/*
 * Searches for tables by size, speed, result limit and table type; the fields are public and
 * mutable, and serialize packs whatever values they hold when it is called.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class FindTablesPacket extends Packet {
	public short limit;

	public TableSize size;

	public TableType table;

	public TableSpeed speed;

	public FindTablesPacket(short limit, TableSize size, TableType table, TableSpeed speed) {
		this.limit = limit;
		this.size = size;
		this.table = table;
		this.speed = speed;
	}

	@Override
	public byte[] serialize() {
		// 6 bytes: size byte, speed byte, short limit, then short type id, an order that differs
		// from the constructor's parameters.
		ByteBuffer buffer = createBuffer(6);
		buffer.put(this.size.getId());
		buffer.put(this.speed.getId());
		buffer.putShort(this.limit);
		buffer.putShort(this.table.getId());

		return buffer.array();
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_FIND_TABLES;
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
