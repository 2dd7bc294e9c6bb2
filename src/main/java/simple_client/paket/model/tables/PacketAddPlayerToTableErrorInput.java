/*
 * Decodes a failure to add a player to a table: a result byte mapped to an AddPlayerResult
 * constant, followed by an int error code.
 */
package simple_client.paket.model.tables;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketAddPlayerToTableErrorInput extends PacketInput {

	private AddPlayerResult result;

	private int errorCode;

	@Override
	public void read(DataInputStream stream) throws IOException {
		// An unknown result byte makes get throw before the error code is read, so the read stops
		// partway through the packet.
		result = AddPlayerResult.get(stream.readByte());
		errorCode = stream.readInt();
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_ADD_PLAYER_TO_TABLE_ERROR;
	}

	public AddPlayerResult getResult() {
		return result;
	}

	/**
	 * Ids 0 to 6 are the wire bytes.
	 */
	public enum AddPlayerResult {

		ALREADY_EXISTS(0),

		PLAYERS_LIMIT(1),

		WATCHERS_LIMIT(2),

		GAME_ALREADY_RUNNING(3),

		NO_FREE_PLACES(4),

		NOT_ENOUGH_MONEY(5),

		WAS_NOT_ADDED(6);

		private byte id;

		AddPlayerResult(int id) {

			this.id = (byte) id;
		}

		public byte getId() {
			return id;
		}

		/**
		 * Scans all seven constants for a matching id, e.g. get(4) gives NO_FREE_PLACES; any value
		 * outside 0 to 6 throws EnumConstantNotPresentException.
		 */
		public static AddPlayerResult get(int val) {

			for (AddPlayerResult e : values()) {

				if (e.getId() == val) {

					return e;
				}
			}

			throw new EnumConstantNotPresentException(AddPlayerResult.class, "Unknown enum contant " + val);
		}
	}
}
