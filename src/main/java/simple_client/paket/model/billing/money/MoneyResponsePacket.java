/*
 * Decodes the money reply as an int code followed by two strings, read in that order; only the
 * code is exposed through a getter.
 */
package simple_client.paket.model.billing.money;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class MoneyResponsePacket extends PacketInput
{
	@Override
	public void read(DataInputStream is) throws IOException
	{
		code = is.readInt();
		info = readString(is);
		message = readString(is);
	}

	@Override
	public PacketType getType()
	{
		return PacketType.PACKET_WILDEC_BILLING_MONEY;
	}

	public int getCode()
	{
		return code;
	}


	private String info;
	private String message;
	private int code;
}
