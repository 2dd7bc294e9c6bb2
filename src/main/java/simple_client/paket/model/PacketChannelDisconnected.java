package simple_client.paket.model;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketChannelDisconnected extends PacketInput{

	int channelId;

	@Override
	public void read( DataInputStream inputStream ) throws IOException {
		// The body is one 4-byte big-endian int holding the channel id.
		channelId = inputStream.readInt();
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_CHANNEL_DISCONNECTED;
	}
}
