/*
 * Encodes a gift sent to a user; serialize writes the user id, the gift id, a one-byte count and
 * then each gift id as an int.
 */
package simple_client.paket.model.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketUserGiftOutput extends Packet {

	private ArrayList<Integer> giftIds = new ArrayList<Integer>();

	private int giftId;
	int userId;

	public PacketUserGiftOutput(ArrayList<Integer> giftIds, int giftId, int userId) {
		// The caller's list is stored rather than copied, so later changes to it alter what
		// serialize writes.
		this.giftIds = giftIds;

		this.giftId = giftId;

		this.userId = userId;
	}

	@Override
	public byte[] serialize() {
		// The payload size is 9 plus 4 per id, so three ids give 21 bytes.
		ByteBuffer buffer = createBuffer(4 + 4 + 1 + Integer.SIZE / Byte.SIZE * this.giftIds.size());

		buffer.putInt(this.userId);
		buffer.putInt(this.giftId);

		byte count = (byte) this.giftIds.size();

		buffer.put(count);

		for (Integer gId : giftIds) {
			buffer.putInt(gId);
		}

		return buffer.array();
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_USER_GIFT;
	}

	@Override
	public boolean isValid() {
		return true;
	}

}
