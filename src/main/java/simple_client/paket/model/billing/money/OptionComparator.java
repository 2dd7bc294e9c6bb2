/*
 * Orders MoneyOption entries by ascending id; BillingOptionsResponsePacket uses it to sort its
 * named id list after reading.
 */
package simple_client.paket.model.billing.money;

import java.util.Comparator;

class OptionComparator implements Comparator
{
	OptionComparator(BillingOptionsResponsePacket instance)
	{
		this.owner = instance;
	}

	@Override
	public int compare(Object op1, Object op2)
	{
		// The casts throw ClassCastException unless both arguments are MoneyOption objects.
		return compareOptions((MoneyOption)op1, (MoneyOption)op2);
	}

	public int compareOptions(MoneyOption op1, MoneyOption op2)
	{
		return op1.getId() - op2.getId();
	}

	final BillingOptionsResponsePacket owner;
}
