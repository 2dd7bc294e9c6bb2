/*
 * Decodes an emotion sent between players; read takes sender id, receiver id and sequence as three
 * big-endian ints in that order, 12 bytes. The getters return these values, and getSequence
 * supplies the sequence to SequencedPacket callers.
 */
package simple_client.paket.model.game;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserEmotionInput extends PacketInput implements SequencedPacket {
	int senderId;
	int receiverId;
	int sequence;

	@Override
	public void read(DataInputStream in) throws IOException {
		this.senderId = in.readInt();
		this.receiverId = in.readInt();
		this.sequence = in.readInt();

	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_USER_EMOTION;
	}

	public int getSenderId() {
		return senderId;
	}

	public int getReceiverId() {
		return receiverId;
	}

	@Override
	public int getSequence() {
		return sequence;
	}

}
