/*
 * Decodes a list of table summaries: a short count, then that many fixed-width records, each
 * turned into a TableSettings that is logged and collected into a list returned by getTables.
 */
package simple_client.paket.model.tables;

import com.app.main.sLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import simple_client.models.TableSettings;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class FindTablesInput extends PacketInput
{
	private ArrayList<TableSettings> tables;

	@Override
	public void read(DataInputStream stream) throws IOException
	{
		// A new list on every read, so a repeated read replaces earlier results instead of
		// appending to them.
		tables = new ArrayList<>();

		// The count is a signed short, so a negative value gives an empty list.
		short len = stream.readShort();

		// Each record is 19 bytes: size, unit code and speed bytes (3), an int count (4), a short
		// type id (2), a long timestamp (8) and a short table id (2).
		for(int i = 0; i < len; i++)
		{
			TableSettings ts = new TableSettings();
			ts.setSize(TableSize.get(stream.readByte()));
			ts.setUnitCode(stream.readByte());
			ts.setSpeed(TableSpeed.get(stream.readByte()));
			ts.setCount(stream.readInt());
			// the table type id is read before the timestamp but applied after it
			short id = stream.readShort();
			ts.setTimestamp(stream.readLong());

			ts.setTableType(TableType.findById(id));

			ts.setTableId(stream.readShort());

			// Every decoded record is written to the log under the tablelog tag.
			sLog.log("tablelog",""+ts.toString());
			tables.add(ts);
		}
	}

	public ArrayList<TableSettings> getTables()
	{
		return tables;
	}

	@Override
	public PacketType getType()
	{
		return PacketType.PACKET_FIND_TABLES;
	}
}
