/*
 * Sends a VK login as an eight-byte user id followed by the encodeUtf forms of the token and
 * secret, under PACKET_VK_TOKEN.
 */
package simple_client.paket.model.social.vk;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class VkTokenPacket extends Packet {
	private final String token;

	private final long userId;

	private final String secret;

	public VkTokenPacket(String token, long userId, String secret) {

		this.token = token;
		this.userId = userId;
		this.secret = secret;
	}

	@Override
	public byte[] serialize() {
		byte[] tokenData, secretData;

		tokenData = encodeUtf(token);
		secretData = encodeUtf(secret);

		// Eight bytes for the long plus both encoded strings; here the user id leads, unlike
		// VkCaptchaAnswerPacket, where it follows two strings.
		ByteBuffer buffer = createBuffer(Long.SIZE / Byte.SIZE + tokenData.length + secretData.length);
		buffer.putLong(userId);
		buffer.put(tokenData);
		buffer.put(secretData);

		return buffer.array();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_VK_TOKEN;
	}
}
