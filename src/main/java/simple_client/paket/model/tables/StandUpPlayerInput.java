/*
 * Decodes a player leaving a seat: table id, user id, seat position and a StandUpType reason, with
 * each value logged as it is read. The table id doubles as the sequence value for SequencedPacket.
 */
package simple_client.paket.model.tables;

import com.app.main.sLog;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.SequencedPacket;

public class StandUpPlayerInput extends PacketInput implements SequencedPacket {
	private int tableId;

	private int userId;

	private byte position;

	private StandUpType reason;

	@Override
	public void read(DataInputStream stream) throws IOException {
		// The wire order is int table id, int user id, position byte, reason byte, and each value
		// is logged under PACKET_STAND_UP_PLAYER right after it is read.
		tableId = stream.readInt();
		sLog.log("PACKET_STAND_UP_PLAYER", "" + "tableId = " + tableId);
		userId = stream.readInt();
		sLog.log("PACKET_STAND_UP_PLAYER", "" + "userId = " + userId);
		position = stream.readByte();
		sLog.log("PACKET_STAND_UP_PLAYER", "" + "userTablePosition = " + position);
		// The reason byte is mapped through StandUpType.get, the same type StandUpPlayerPacket
		// sends by id.
		reason = StandUpType.get(stream.readByte());
		sLog.log("PACKET_STAND_UP_PLAYER", "" + "REASON = " + reason);
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_STAND_UP_PLAYER;
	}

	@Override
	public int getSequence() {
		return tableId;
	}

	public int getUserId() {
		return userId;
	}

	public byte getPosition() {
		return position;
	}

	public StandUpType getReason() {
		return reason;
	}
}
