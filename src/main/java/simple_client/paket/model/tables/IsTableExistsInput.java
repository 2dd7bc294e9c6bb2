/*
 * Decodes the answer to IsTableExistsPacket: the int table id, followed by a one-byte flag.
 */
package simple_client.paket.model.tables;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class IsTableExistsInput
		extends PacketInput
{
	private int tableId;

	private boolean exists;

	@Override
	public void read(DataInputStream stream) throws IOException
	{
		tableId = stream.readInt();
		// Only a byte equal to 1 counts as existing; 0 and every other value give false.
		exists = stream.readByte() == 1;
	}

	@Override
	public PacketType getType()
	{
		return PacketType.PACKET_IS_TABLE_EXISTS;
	}

	public int getTableId()
	{
		return tableId;
	}

	public boolean isExists()
	{
		return exists;
	}
}
