/*
 * Sends an Odnoklassniki token and session key as two encodeUtf strings, token first, under
 * PACKET_ODNOKLASSNIKI_TOKEN.
 */
package simple_client.paket.model.social.odnoklassniki;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class OdnoklassnikiTokenPacket
		extends Packet
{
	private final String token;

	private final String sessionKey;

	public OdnoklassnikiTokenPacket(String token, String sessionKey)
	{
		this.token = token;
		this.sessionKey = sessionKey;
	}

	@Override
	public byte[] serialize()
	{
		byte[] tokenData, secretData;

		// Both strings are encoded first so the buffer can be sized to exactly their combined
		// length, e.g. 30 + 16 = 46 bytes.
		tokenData = encodeUtf(token);
		secretData = encodeUtf(sessionKey);

		ByteBuffer buffer = createBuffer(tokenData.length + secretData.length);

		buffer.put(tokenData);
		buffer.put(secretData);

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
		return PacketType.PACKET_ODNOKLASNIKI_TOKEN;
	}
}
