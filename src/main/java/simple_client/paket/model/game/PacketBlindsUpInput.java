/*
 * Decodes an incoming blinds-up packet; read consumes a flag byte, an int, a long timestamp and a
 * short table-type id, and getType tags the result as the blinds-up packet type.
 */
package simple_client.paket.model.game;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketBlindsUpInput extends PacketInput implements SequencedPacket{

	private byte flags;
	private int value;
	private long timestamp;
	private TableType action;
	
	@Override
	public void read(DataInputStream in) throws IOException {
		// The fields must be read in this order to match the byte layout; DataInputStream reads
		// big-endian, so the payload is 1 + 4 + 8 + 2 = 15 bytes.
		flags = in.readByte();
		value = in.readInt();
		timestamp = in.readLong();
		action = TableType.findById(in.readShort());
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_BLINDS_UP;
	}

	@Override
	public int getSequence() {
		return value;
	}

	public long getTimestamp() {
		return timestamp;
	}

}
