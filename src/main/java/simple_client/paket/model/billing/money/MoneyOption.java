/*
 * Immutable pair of a name and an int id, built from the third section of the options reply and
 * ordered there by id.
 */
package simple_client.paket.model.billing.money;

public class MoneyOption
{
	public MoneyOption(String name, int id)
	{
		this.name = name;
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public int getId()
	{
		return id;
	}

	private final String name;
	private final int id;
}
