/*
 * Decodes the server's reply to a billing option request. read pulls a status byte, three ints and
 * two strings in that order, turning the middle int into a MoneyBillingError, and the getters
 * expose the message and the error afterwards.
 */
package simple_client.paket.model.billing.money;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class BillingOptionResponsePacket extends PacketInput
{
	@Override
	public void read(DataInputStream is) throws IOException
	{
		status = is.readByte();
		code = is.readInt();
		int errorId = is.readInt();
		error = MoneyBillingError.get(errorId);
		amount = is.readInt();
		info = readString(is);
		message = readString(is);
	}

	@Override
	public PacketType getType()
	{
		return PacketType.PACKET_WILDEC_BILLING_DO_OPTION;
	}

	/**
	 * True unless the decoded error is one of the three no-error values, so read must run first;
	 * before it, error is null and the result is true.
	 */
	public boolean isFailed()
	{
		return error != MoneyBillingError.A1_NO_ERROR && error != MoneyBillingError.WM_NO_ERROR && error != MoneyBillingError.QIWI_NO_ERROR;
	}

	private byte status;
	private int code;
	private MoneyBillingError error;
	private int amount;
	private String info;
	private String message;

	public String getMessage()
	{
		return message;
	}

	public MoneyBillingError getError()
	{
		return error;
	}
}
