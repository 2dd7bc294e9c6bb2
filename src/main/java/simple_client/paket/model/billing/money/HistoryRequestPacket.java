/*
 * Builds the outgoing transaction history request, whose body is a single 4-byte int limit;
 * TransactionHistoryPacket decodes the matching reply under the same packet type.
 */
package simple_client.paket.model.billing.money;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class HistoryRequestPacket extends Packet
{
	public HistoryRequestPacket(int limit)
	{
		this.limit = limit;
	}

	@Override
	public byte[] serialize()
	{
		ByteBuffer buffer = createBuffer(4);
		buffer.putInt(limit);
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
		return PacketType.PACKET_GET_HISTORY_TRANSACTION;
	}

	private final int limit;

}
