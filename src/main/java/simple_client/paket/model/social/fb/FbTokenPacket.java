/*
 * Carries a Facebook login to the server as three strings; serialize encodes each with encodeUtf
 * and concatenates them in token, user id, secret order under PACKET_FB_TOKEN.
 */
package simple_client.paket.model.social.fb;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class FbTokenPacket extends Packet {
	private final String token;

	private final String userId;

	private final String secret;

	public FbTokenPacket(String token, String userId, String secret) {

		this.token = token;
		this.userId = userId;
		this.secret = secret;
	}

	@Override
	public byte[] serialize() {
		byte[] tokenData, userIdData, secretData;

		// All three strings are encoded before the buffer exists because its size is the sum of
		// their encoded lengths; the put order below fixes the wire order.
		tokenData = encodeUtf(token);
		userIdData = encodeUtf(userId);
		secretData = encodeUtf(secret);

		ByteBuffer buffer = createBuffer(tokenData.length + userIdData.length + secretData.length);

		buffer.put(tokenData);
		buffer.put(userIdData);
		buffer.put(secretData);

		return buffer.array();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_FB_TOKEN;
	}
}
