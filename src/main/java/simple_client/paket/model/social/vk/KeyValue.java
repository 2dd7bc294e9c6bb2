/*
 * Immutable pair of strings, filled by VkNeedCaptchaInput from the two strings it reads.
 */
package simple_client.paket.model.social.vk;

public class KeyValue {
	private final String key;

	private final String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
