package simple_client.paket.model.a;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketYouWereInvitedToTable extends PacketInput {

	private int tableId;
	private int playerId;
	private String inviterName;
	private short seatCount;
	private int tournamentId;
	private short variantCode;
	private byte flags;
	private byte sizeCode;
	private byte speedCode;

	@Override
	public void read(DataInputStream inputStream) throws IOException {
		// Order is flags, size, speed, short variant, table id, player id, short seat count,
		// tournament id, then the name; 19 fixed bytes precede the string.
		flags = inputStream.readByte();
		sizeCode = inputStream.readByte();
		speedCode = inputStream.readByte();
		variantCode = inputStream.readShort();
		tableId = inputStream.readInt();
		playerId = inputStream.readInt();
		seatCount = inputStream.readShort();
		tournamentId = inputStream.readInt();
		inviterName = readString(inputStream);
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_YOU_WARE_INVITED_TO_TABLE;
	}

	public int getPlayerId() {
		return playerId;
	}

	public String getInviterName() {
		return inviterName;
	}

	public short getSeatCount() {
		return seatCount;
	}

	public int getTournamentId() {
		return tournamentId;
	}

	/**
	 * Variant, size and speed codes are stored raw and resolved on each getter call, not during
	 * read.
	 */
	public TableType getGameVariant() {
		return TableType.findById( variantCode );
	}

	public TableSize getTableSize(){
		return TableSize.get( sizeCode );
	}

	public TableSpeed getTableSpeed(){
		return TableSpeed.get( speedCode );
	}
}
