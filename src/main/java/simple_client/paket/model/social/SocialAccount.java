/*
 * Immutable holder of social login data, built either from a token, secret and numeric user id or
 * from a Friend; the first constructor leaves expiresIn at zero, email null and verified false.
 */
package simple_client.paket.model.social;

public class SocialAccount {
	private final String token;

	private final String secret;

	private final long userId;

	private final int expiresIn;

	private final String email;

	private final boolean verified;

	public SocialAccount(String token, String secret, long userId) {
		this.token = token;
		this.secret = secret;
		this.userId = userId;
		this.expiresIn = 0;
		this.email = null;
		this.verified = false;
	}

	/**
	 * Maps the friend's name into token, its id into expiresIn and its online flag into verified,
	 * while secret stays null and userId zero.
	 */
	public SocialAccount(Friend friend) {
		this.token = friend.getName();
		this.secret = null;
		this.userId = 0;
		this.expiresIn = friend.getId();
		this.email = null;
		this.verified = friend.isOnline();
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}

	public long getUserId() {
		return userId;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public boolean isVerified() {
		return verified;
	}
}
