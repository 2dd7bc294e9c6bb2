/*
 * Builds the outgoing request for a Google billing option, holding two strings and an int that
 * serialize writes out.
 */
package simple_client.paket.model.billing.money;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class GoogleBillingOptionPacket extends Packet
{
	public GoogleBillingOptionPacket(String login, String password, int orderId)
	{
		this.login = login;
		this.password = password;
		this.option = orderId;
	}

	@Override
	public byte[] serialize()
	{
		final byte[] s1 = encodeUtf(password);
		final byte[] s2 = encodeUtf(login);
		ByteBuffer buffer = createBuffer(4 + s1.length + s2.length);
		buffer.putInt(option);
		// The strings are encoded password first but written login first, so the wire order is
		// int, login, password; keep this order when changing the layout.
		buffer.put(s2);
		buffer.put(s1);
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
		return PacketType.PACKET_WILDEC_BILLING_DO_OPTION_GOOGLE;
	}

	private final String login;
	private final String password;
	private final int option;

}
