/*
 * Reads the reply about the last table used: one byte mapped through TableSize.get and one through
 * TableSpeed.get.
 */
package simple_client.paket.model.tables;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class GetLastTableInfoInput extends PacketInput {

	private TableSize size;

	private TableSpeed speed;

	@Override
	public void read(DataInputStream stream) throws IOException {
		// The size byte comes first and the speed byte second; swapping the two reads would map
		// each value through the wrong enum.
		size = TableSize.get(stream.readByte());
		speed = TableSpeed.get(stream.readByte());
	}

	@Override
	public PacketType getType() {

		return PacketType.PACKET_GET_LAST_TABLE_INFO;
	}
}
