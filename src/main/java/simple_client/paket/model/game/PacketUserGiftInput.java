/*
 * Decodes a gift notice; read takes the user id, sequence, coins, price and gift id, then a
 * one-byte count followed by that many int gift ids, which it appends to giftIds.
 */
package simple_client.paket.model.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserGiftInput extends PacketInput implements SequencedPacket {
	int userId;
	long coins;
	long price;
	int giftId;
	int sequence;
	/**
	 * Created once per instance; read appends to it, and getGiftIds returns this live list.
	 */
	ArrayList<Integer> giftIds = new ArrayList<Integer>();

	@Override
	public void read(DataInputStream in) throws IOException {
		this.userId = in.readInt();
		this.sequence = in.readInt();
		this.coins = in.readLong();
		this.price = in.readLong();
		this.giftId = in.readInt();
		// count is a signed byte, so at most 127 ids are read, and a zero or negative count reads
		// none.
		byte count = in.readByte();

		for (int i = 0; i < count; ++i) {
			this.giftIds.add(in.readInt());
		}
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_USER_GIFT;
	}

	public int getUserId() {
		return userId;
	}

	public long getCoins() {
		return coins;
	}

	public long getPrice() {
		return price;
	}

	public int getGiftId() {
		return giftId;
	}

	public ArrayList<Integer> getGiftIds() {
		return giftIds;
	}

	@Override
	public int getSequence() {
		return sequence;
	}

}
