package simple_client.paket;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUid extends PacketInput {

	private long uid;

	@Override
	public void read( DataInputStream stream ) throws IOException {
		// Reads exactly 8 bytes as a big-endian long, the whole body of this packet.
		this.uid = stream.readLong();
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_UID;
	}

	public long getUid() {
		return uid;
	}
}
