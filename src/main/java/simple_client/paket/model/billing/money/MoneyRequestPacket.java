/*
 * Builds the outgoing money request; MoneyResponsePacket reads the reply under the same packet
 * type.
 */
package simple_client.paket.model.billing.money;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.billing.MarketType;

public class MoneyRequestPacket extends Packet
{
	public MoneyRequestPacket(int requestId, MarketType market)
	{
		this.requestId = requestId;
		this.market = market;
	}

	@Override
	public byte[] serialize()
	{
		// Five bytes: the 4-byte request id followed by the market's one-byte id, so market must
		// be non-null when serialize runs.
		ByteBuffer buffer = createBuffer(4 + 1);
		buffer.putInt(requestId);
		buffer.put(market.getId());
		return buffer.array();
	}

	@Override
	public boolean isValid()
	{
		return false;
	}

	@Override
	public PacketType getPacketType()
	{
		return PacketType.PACKET_WILDEC_BILLING_MONEY;
	}

	private final int requestId;
	private final MarketType market;
}
