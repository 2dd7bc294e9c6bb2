package simple_client.paket.model.a;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketTournamentIsOnOtherServer extends PacketInput {

	private TableType gameVariant;
	private short serverId;

	@Override
	public void read(DataInputStream stream) throws IOException {
		// Server id comes before the variant code, each a 2-byte short; the variant is resolved
		// during read.
		serverId = stream.readShort();
		gameVariant = TableType.findById(stream.readShort());
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_TOURNAMENT_IS_ON_OTHER_SERVER;
	}

	public TableType getGameVariant() {
		return gameVariant;
	}

	public short getServerId() {
		return serverId;
	}
}
