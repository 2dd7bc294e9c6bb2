/*
 * Orders Integer ids ascending by subtraction; e.g. comparing 7 with 3 gives 4, so 3 sorts first.
 * It sorts the bare id list of the options reply.
 */
package simple_client.paket.model.billing.money;

import java.util.Comparator;

class OptionIdComparator implements Comparator
{
	OptionIdComparator(BillingOptionsResponsePacket instance)
	{
		this.owner = instance;
	}


	@Override
	public int compare(Object op1, Object op2)
	{
		return compareIds((Integer)op1, (Integer)op2);
	}

	public int compareIds(Integer id1, Integer id2)
	{
		return id1 - id2;
	}

	final BillingOptionsResponsePacket owner;
}
