/*
 * Orders transaction records newest first: compareRecords returns 1 when the first record's date
 * is earlier, which places that record after the second.
 */
package simple_client.paket.model.billing.money;

import java.util.Comparator;

public class RecordDateComparator implements Comparator
{
	public RecordDateComparator(TransactionHistoryPacket instance)
	{
		this.owner = instance;
	}

	@Override
	public int compare(Object op1, Object op2)
	{
		return compareRecords((TransactionRecord)op1, (TransactionRecord)op2);
	}

	public int compareRecords(TransactionRecord record1, TransactionRecord record2)
	{
		return record1.getDate().before(record2.getDate()) ? 1 : -1;
	}

	final TransactionHistoryPacket owner;
}
