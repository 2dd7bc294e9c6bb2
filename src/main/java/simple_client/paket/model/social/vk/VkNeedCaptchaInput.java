/*
 * Decodes the server's captcha demand: read takes an eight-byte sid and three strings in a fixed
 * order, then exposes the sid, image URL and a KeyValue built from two of those strings.
 */
package simple_client.paket.model.social.vk;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class VkNeedCaptchaInput
		extends PacketInput
{
	private long captchaSid;

	private String captchaImageUrl;

	private KeyValue keyValue;

	@Override
	public void read(DataInputStream stream) throws IOException
	{
		// The sid is the first eight bytes; if the stream ends early, DataInputStream throws an
		// IOException.
		captchaSid = stream.readLong();
		// the value comes before the key on the wire
		String value = readString(stream);
		String key = readString(stream);
		captchaImageUrl = readString(stream);

		// The pair is built only after both strings are read, which puts them back into
		// key-then-value order.
		keyValue = new KeyValue(key, value);
	}

	@Override
	public PacketType getType()
	{
		return PacketType.VK_NEED_CAPTCHA;
	}

	public long getCaptchaSid()
	{
		return captchaSid;
	}

	public String getCaptchaImageUrl()
	{
		return captchaImageUrl;
	}

	public KeyValue getKeyValue()
	{
		return keyValue;
	}
}
