/*
 * Asks the server to stand the player up from a table, sending the table id and a StandUpType id
 * byte.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class StandUpPlayerPacket extends Packet {
	private byte type;

	private int tableId;

	/**
	 * Only the enum's id byte is stored, so serialize needs no lookup and a null type fails here
	 * instead.
	 */
	public StandUpPlayerPacket(StandUpType type, int tableId) {
		this.type = type.getId();
		this.tableId = tableId;
	}

	@Override
	public byte[] serialize() {
		// 5 bytes: the int table id (4) plus the type byte (1).
		ByteBuffer buffer = createBuffer(5);
		buffer.putInt(tableId);
		buffer.put(type);

		return buffer.array();
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_STAND_UP_PLAYER;
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
