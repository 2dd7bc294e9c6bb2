/*
 * Decodes the notice that an automatic table is available on another server, which carries only an
 * int table id.
 */
package simple_client.paket.model.tables;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class AutoTableAvailableOnOtherServerInput extends PacketInput
{
	private int tableId;

	@Override
	public void read(DataInputStream stream) throws IOException
	{
		// The payload is just four bytes; getTableId returns 0 until read has run.
		tableId = stream.readInt();
	}

	@Override
	public PacketType getType()
	{
		return PacketType.PACKET_AUTO_TABLE_IS_AVAILABLE_ON_OTHER_SERVER;
	}

	public int getTableId()
	{
		return tableId;
	}
}
