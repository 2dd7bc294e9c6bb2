/*
 * Builds the outgoing request for the billing options list with a market type. The constructor
 * stores an int, three strings and the market, and serialize writes the int, then the strings in
 * argument order, then the market id byte.
 */
package simple_client.paket.model.billing.money;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.billing.MarketType;

public class BillingOptionsV2Packet extends Packet
{
	public BillingOptionsV2Packet(String argument1,
								int version,
								String argument2,
								String payload,
								MarketType marketType)
	{
		this.argument1 = argument1;
		this.count = version;
		this.argument2 = argument2;
		this.argument3 = payload;
		this.market = marketType;
	}

	@Override
	public byte[] serialize()
	{
		final byte[] bytes1 = encodeUtf(argument1);
		final byte[] bytes2 = encodeUtf(argument2);
		final byte[] bytes3 = encodeUtf(argument3);
		// The size is 4 bytes for the int, plus the three encoded strings, plus 1 for the market;
		// e.g. strings of 5, 3 and 0 bytes give 13.
		ByteBuffer buffer = createBuffer(4 + bytes1.length + bytes2.length + bytes3.length + 1/*market byte*/);
		buffer.putInt(count);
		buffer.put(bytes1);
		buffer.put(bytes2);
		buffer.put(bytes3);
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
		return PacketType.PACKET_WILDEC_BILLING_OPTIONS_V2;
	}

	private final String argument1;
	private final String argument2;
	private final String argument3;
	private final MarketType market;
	private final int count;
}
