/*
 * Builds the outgoing request that picks one billing option. The constructor copies a payment
 * system id, two ints and a string into final fields, and serialize writes them out in a fixed
 * order.
 */
package simple_client.paket.model.billing.money;

import com.app.ui.shop.PaymentSystems;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class BillingOptionPacket extends Packet
{
	public BillingOptionPacket(PaymentSystems type, int orderId, int count, String optionId)
	{
		systemId = type.getId();
		this.amount = orderId;
		this.count = count;
		this.payload = optionId;
	}

	@Override
	public byte[] serialize()
	{
		final byte[] s2 = encodeUtf(payload);
		// The size is 1 byte for the system id, 4 for each of the two ints, plus the encoded
		// string; e.g. a 10-byte encoded string gives 19.
		ByteBuffer buffer = createBuffer(9 + s2.length);
		buffer.put(systemId);
		buffer.putInt(amount);
		buffer.putInt(count);
		buffer.put(s2);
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
		return PacketType.PACKET_WILDEC_BILLING_DO_OPTION;
	}

	private final byte systemId;
	private final int amount;
	private final String payload;
	private final int count;
}
