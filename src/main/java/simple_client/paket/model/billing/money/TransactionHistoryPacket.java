/*
 * Decodes the transaction history reply into a list of dated amounts, then sorts it newest first
 * with RecordDateComparator.
 */
package simple_client.paket.model.billing.money;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class TransactionHistoryPacket extends PacketInput
{
	@Override
	public void read(DataInputStream is) throws IOException
	{
		// Layout: an int count, then for each record an 8-byte millisecond timestamp and a 4-byte
		// amount; a count of zero or less leaves the list empty.
		int size = is.readInt();
		for (int i = 0; i < size; i++)
		{
			Date date = new Date(is.readLong());
			int amount = is.readInt();
			TransactionRecord record = new TransactionRecord(date, amount);
			records.add(record);
		}

		Collections.sort(records, new RecordDateComparator(this));
	}


	@Override
	public PacketType getType()
	{
		return PacketType.PACKET_GET_HISTORY_TRANSACTION;
	}

	/**
	 * Created once with the packet; read appends to it, and getRecords returns this same list.
	 */
	private final ArrayList<TransactionRecord> records = new ArrayList<>();

	public ArrayList<TransactionRecord> getRecords()
	{
		return records;
	}
}
