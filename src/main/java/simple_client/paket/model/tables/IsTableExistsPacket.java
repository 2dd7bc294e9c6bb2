/*
 * Asks whether a table exists, sending the int table id and the short table type id; the reply
 * comes back as IsTableExistsInput.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.models.TableType;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class IsTableExistsPacket extends Packet
{
	private TableType table;

	private int tableId;

	public IsTableExistsPacket(int tableId, TableType table)
	{
		this.table = table;
		this.tableId = tableId;
	}

	@Override
	public byte[] serialize()
	{
		// 6 bytes with the table id first; the constructor also takes the id before the type.
		ByteBuffer buffer = createBuffer(6);
		buffer.putInt(tableId);
		buffer.putShort(table.getId());

		return buffer.array();
	}

	@Override
	public PacketType getPacketType()
	{
		return PacketType.PACKET_IS_TABLE_EXISTS;
	}

	@Override
	public boolean isValid()
	{
		return true;
	}
}
