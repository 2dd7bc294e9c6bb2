/*
 * Encodes a player's betting move as a fixed 15-byte frame. serialize allocates the buffer itself
 * and writes its own header, a length int and the packet id short, then the move id byte and the
 * amount as a long.
 */
package simple_client.paket.model.game;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketMoveOutput extends Packet {

	private PacketMoveOutput.MoveType moveType;
	private long amount;

	public PacketMoveOutput(PacketMoveOutput.MoveType moveType, long amount) {
		this.moveType = moveType;
		this.amount = amount;
	}

	@Override
	public byte[] serialize() {
		ByteBuffer buffer = ByteBuffer.allocate(15);
		// 11 counts the bytes after the length field: 2 for the id, 1 for the move and 8 for the
		// amount.
		buffer.putInt(11);
		buffer.putShort(getPacketType().getPacketId());
		buffer.put(moveType.index());
		buffer.putLong(amount);

		return buffer.array();
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_MOVE;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * The wire ids run from 1 to 5, and index() returns the byte written into the frame.
	 */
	public enum MoveType {

		fold(1),

		check(2),

		call(3),

		rise(4),

		allin(5);

		private final byte id;

		MoveType(int id) {
			this.id = (byte) id;
		}

		public byte index() {
			return id;
		}
	}
}
