/*
 * Requests a tournament table matching the given type, size and speed; unlike
 * CreateCashTablePacket it stores the enums and packs them only when serialize is called.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class FindOrCreateTournamentTablePacket extends Packet
{
	private final TableType table;

	private final TableSize size;

	private final TableSpeed speed;

	public FindOrCreateTournamentTablePacket(TableType table, TableSize size, TableSpeed speed)
	{
		this.table = table;
		this.size = size;
		this.speed = speed;
	}

	@Override
	public byte[] serialize()
	{
		// Same four-byte layout as the cash-table request: a two-byte table type id, then the size
		// byte and the speed byte.
		ByteBuffer buffer = createBuffer(4);
		buffer.putShort(table.getId());
		buffer.put(size.getId());
		buffer.put(speed.getId());

		return buffer.array();
	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	@Override
	public PacketType getPacketType()
	{
		return PacketType.PACKET_FIND_OR_CREATE_TOURNAMENT_TABLE;
	}
}
