package simple_client.paket.model;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketSkipUnknown extends PacketInput{

	private final short length;

	public PacketSkipUnknown (short length){
		this.length = length;
	}

	@Override
	public void read( DataInputStream inputStream ) throws IOException {
		// Skips the rest of the unknown packet's body (length holds the packet id, not a size).
		for(int i=0, n=inputStream.available(); i<n; i++){
			inputStream.readByte();
		}
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_SKIP_UNKNOWN_PACKET;
	}
}
