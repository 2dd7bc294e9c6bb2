/*
 * Answers a VK captcha challenge: serialize writes the auth token, app key, eight-byte user id,
 * captcha key and captcha sid, with each string encoded through encodeUtf. It uses the same
 * VK_NEED_CAPTCHA type as the incoming VkNeedCaptchaInput.
 */
package simple_client.paket.model.social.vk;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class VkCaptchaAnswerPacket extends Packet {

	private final String authToken;

	private final String appKey;

	private final long userId;

	private final String captchaKey;

	private final String captchaSid;

	public VkCaptchaAnswerPacket(String authToken, String appKey, long userId, String captchaKey, String captchaSid) {
		this.authToken = authToken;
		this.appKey = appKey;
		this.userId = userId;
		this.captchaKey = captchaKey;
		this.captchaSid = captchaSid;
	}

	@Override
	public byte[] serialize() {
		byte[] authTokenData, appKeyData, captchaKeyData, captchaSidData;

		authTokenData = encodeUtf(authToken);
		appKeyData = encodeUtf(appKey);
		captchaKeyData = encodeUtf(captchaKey);
		captchaSidData = encodeUtf(captchaSid);

		// Long.SIZE / Byte.SIZE is 64 / 8 = 8 bytes for the user id; e.g. encoded strings of 20,
		// 10, 6 and 12 bytes give 20 + 10 + 8 + 6 + 12 = 56.
		ByteBuffer buffer = createBuffer(authTokenData.length + appKeyData.length + Long.SIZE / Byte.SIZE
				+ captchaKeyData.length + captchaSidData.length);

		buffer.put(authTokenData);
		buffer.put(appKeyData);
		// The long sits between the app key and the captcha key, so reordering these puts changes
		// what the server parses.
		buffer.putLong(userId);
		buffer.put(captchaKeyData);
		buffer.put(captchaSidData);

		return buffer.array();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.VK_NEED_CAPTCHA;
	}
}
