/*
 * Decodes the notice that a table was deleted: an int table id, a reason byte mapped to
 * DeleteReason and a game type byte mapped through GameType.get. The table id also serves as the
 * SequencedPacket sequence.
 */
package simple_client.paket.model.tables;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.GameType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.SequencedPacket;

public class PacketTableWasDeletedInput
		extends PacketInput
		implements SequencedPacket
{

	int tableId;

	DeleteReason reason;

	GameType gameType;
	
	public PacketTableWasDeletedInput()
	{
	}

	/**
	 * The sequence is the table id taken from the first four bytes of read, and it is 0 before
	 * read runs.
	 */
	@Override
	public int getSequence()
	{
		return tableId;
	}

	@Override
	public void read(DataInputStream stream) throws IOException
	{
		tableId = stream.readInt();
		// An unknown reason byte throws here, and the game type byte is then left unread.
		reason = DeleteReason.get(stream.readByte());
		gameType = GameType.get(stream.readByte());
	}

	@Override
	public PacketType getType()
	{
		return PacketType.PACKET_TABLE_WAS_DELETED;
	}

	public enum DeleteReason
	{
		ONE_PLAYER_REMAIN(0), MONEY_LIMIT(1);

		DeleteReason(int id)
		{
			this.id = (byte) id;
		}

		public byte getId()
		{
			return id;
		}

		private byte id;

		/**
		 * Linear match on the stored byte: 0 gives ONE_PLAYER_REMAIN and 1 gives MONEY_LIMIT,
		 * while any other id throws EnumConstantNotPresentException.
		 */
		public static DeleteReason get(int id)
		{

			for(DeleteReason e : values())
			{
				if(e.getId() == id)
				{
					return e;
				}
			}

			throw new EnumConstantNotPresentException(DeleteReason.class, "Unknown DeleteReason id: " + id);
		}
	}
}
