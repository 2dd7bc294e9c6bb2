/*
 * Builds the outgoing friends-list request: the constructor stores a user id and profile type, and
 * serialize packs them into a fixed five-byte payload under PACKET_SOCIAL_FRIENDS_GET.
 */
package simple_client.paket.model.social;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.profile.ProfileType;

public class FriendsGetPacket
		extends Packet
{
	private final int userId;

	private final ProfileType profileType;

	public FriendsGetPacket(int userId, ProfileType profileType)
	{
		this.userId = userId;
		this.profileType = profileType;
	}

	@Override
	public byte[] serialize()
	{
		// Five bytes: four for the int user id plus one for the profile type id byte, so a null
		// profileType fails here with a NullPointerException.
		ByteBuffer buffer = createBuffer(5);
		buffer.putInt(userId);
		buffer.put(profileType.getId());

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
		return PacketType.PACKET_SOCIAL_FRIENDS_GET;
	}
}
