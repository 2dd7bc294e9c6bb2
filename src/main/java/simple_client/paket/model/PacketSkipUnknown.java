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
		// available() is re-read on every pass while i grows; with 10 bytes available the loop
		// stops after 4 reads.
		for(int i=0; i<inputStream.available()-2; i++){
			inputStream.readByte();
		}
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_SKIP_UNKNOWN_PACKET;
	}
}
