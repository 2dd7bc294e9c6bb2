/*
 * Decodes the list of billing options the server offers. read takes a flag byte, a version byte
 * and a rate, then three counted sections: option items, bare ids and named id entries, each
 * preceded by a one-byte count. After reading, the bare ids and the named entries are sorted by
 * ascending id with the two package comparators. The getters hand back the live lists.
 */
package simple_client.paket.model.billing.money;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.billing.option.BillingOptionItem;

public class BillingOptionsResponsePacket extends PacketInput
{
	@Override
	public void read(DataInputStream is) throws IOException
	{
		// Bit field: bit 0 is allowed, bit 1 enabled, bit 2 checked, bit 3 featured and bit 4
		// available; e.g. 5 (binary 00101) sets only allowed and checked.
		int value = is.readByte();
		allowed = (value & 1) == 1;
		enabled = (value & 2) == 2;
		checked = (value & 4) == 4;
		featured = (value & 8) == 8;
		available = (value & 16) == 16;
		version = is.readByte();
		rate = is.readDouble();

		// Counts are signed bytes, so each section holds at most 127 entries, and a negative count
		// skips its loop.
		value = is.readByte();
		// options is replaced on every read, while optionIds and optionList are created once with
		// the object and only appended to.
		options = new ArrayList<>();
		int id;
		String name;
		for (int i = 0; i < value; i++)
		{
			int amount = is.readInt();
			int amount1 = is.readInt();
			name = readString(is);
			String payload = readString(is);
			BillingOptionItem item = new BillingOptionItem(
					amount,
					amount1,
					name,
					payload);
			options.add(item);
		}

		value = is.readByte();
		for (int i = 0; i < value; i++)
		{
			id = is.readInt();
			optionIds.add(id);
		}

		value = is.readByte();
		for (int i = 0; i < value; i++)
		{
			id = is.readInt();
			name = readString(is);
			MoneyOption se = new MoneyOption(name, id);
			optionList.add(se);
		}

		Collections.sort(optionIds, new OptionIdComparator(this));
		Collections.sort(optionList, new OptionComparator(this));
	}

	public boolean getAllowed()
	{
		return allowed;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public boolean getChecked()
	{
		return checked;
	}

	public ArrayList<BillingOptionItem> getOptions()
	{
		return options;
	}

	public double getRate()
	{
		return rate;
	}

	@Override
	public PacketType getType()
	{
		return PacketType.PACKET_WILDEC_BILLING_OPTIONS;
	}

	public boolean getFeatured()
	{
		return featured;
	}

	public boolean getAvailable()
	{
		return available;
	}

	public ArrayList<Integer> getOptionIds()
	{
		return optionIds;
	}

	public ArrayList<MoneyOption> getOptionList()
	{
		return optionList;
	}

	private boolean allowed;
	private boolean enabled;
	private boolean checked;
	private boolean featured;
	private boolean available;
	private ArrayList<BillingOptionItem> options;
	private byte version;
	private double rate;
	private ArrayList<Integer> optionIds = new ArrayList<>();
	private ArrayList<MoneyOption> optionList = new ArrayList<>();
}
