/*
 * Decodes a seat's new stack; read takes seat and sequence as ints, then stack and timestamp as
 * longs, 24 bytes in all, and the getters return them.
 */
package simple_client.paket.model.game;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketSetStackInput extends PacketInput implements SequencedPacket {

	long stack;
	int seat;
	int sequence;
	long timestamp;

	@Override
	public void read(DataInputStream in) throws IOException {
		// The seat is read here as a full 4-byte int, unlike the one-byte seats in the other game
		// packets.
		this.seat = in.readInt();
		this.sequence = in.readInt();
		this.stack = in.readLong();
		this.timestamp = in.readLong();
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_SET_STACK;
	}

	public long getStack() {
		return stack;
	}

	public int getSeat() {
		return seat;
	}

	@Override
	public int getSequence() {
		return sequence;
	}

	public long getTimestamp() {
		return timestamp;
	}

}
