/*
 * Decodes a player joining a cash table into a PlayerState that is created once in the constructor
 * and filled by read. The table id read first is returned as the sequence number through
 * SequencedPacket. The player fields must be read in exactly the width and order the server writes
 * them, and one mismatch shifts every later field.
 */
package simple_client.paket.model.tables;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.PlayerAction;
import simple_client.models.PlayerState;
import simple_client.models.PlayerStatus;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.SequencedPacket;

public class AddPlayerToCashTableInput extends PacketInput implements SequencedPacket {
	private int tableId;
	PlayerState player;

	public PlayerState getPlayer() {
		return this.player;
	}

	/**
	 * Creating the PlayerState up front means getPlayer never returns null, even before read, and
	 * read fills this same object.
	 */
	public AddPlayerToCashTableInput() {
		this.player = new PlayerState();
	}

	@Override
	public void read(DataInputStream stream) throws IOException {
		this.tableId = stream.readInt();

		// Player layout: int bet, byte seat, then three longs for winnings, bankroll and time
		// left, action and status bytes, a nickname string, two ints, a short hand number, and
		// further bytes and ints.
		this.player.setBet(stream.readInt());
		this.player.setSeat(stream.readByte());
		this.player.setTotalWinnings(stream.readLong());
		this.player.setBankroll(stream.readLong());
		this.player.setTimeLeft(stream.readLong());

		this.player.setLastAction(PlayerAction.getValue(stream.readByte()));
		this.player.setStatus(PlayerStatus.get(stream.readByte()));
		this.player.setNickname(readString(stream));
		this.player.setScore(stream.readInt());
		this.player.setLevel(stream.readInt());

		this.player.setHandNumber(stream.readShort());
		this.player.setBlind(stream.readByte());
		this.player.setPot(stream.readInt());
		this.player.setMaxRaise(stream.readInt());

		this.player.setFoldCount(stream.readByte());

		this.player.setRaiseCount(stream.readByte());

		// The call count is not on the wire; it takes the raise count just read.
		this.player.setCallCount(this.player.getRaiseCount());
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_ADD_PLAYER_TO_CASH_TABLE;
	}

	@Override
	public int getSequence() {
		return this.tableId;
	}
}
