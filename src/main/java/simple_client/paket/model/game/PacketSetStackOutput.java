/*
 * Encodes a stack change as a 12-byte payload: the sequence as an int, then the stack as a long.
 * The sizes come from Integer.SIZE and Long.SIZE divided by Byte.SIZE, that is 4 + 8.
 */
package simple_client.paket.model.game;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketSetStackOutput extends Packet {

	private int sequence;
	private long stack;

	public PacketSetStackOutput(int sequence, long stack) {
		this.sequence = sequence;
		this.stack = stack;
	}

	@Override
	public byte[] serialize() {
		ByteBuffer buffer = createBuffer(Integer.SIZE / Byte.SIZE + Long.SIZE / Byte.SIZE);

		buffer.putInt(sequence);
		buffer.putLong(stack);

		return buffer.array();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_SET_STACK;
	}

}
