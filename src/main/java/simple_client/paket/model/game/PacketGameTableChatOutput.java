/*
 * Builds an outgoing table chat message; the constructor only stores the values and serialize lays
 * them out.
 */
package simple_client.paket.model.game;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketGameTableChatOutput extends Packet {

	int sequence;
	int targetId;
	int senderId;
	String message;

	public PacketGameTableChatOutput(int sequence, int targetId, int senderId, String message) {
		this.sequence = sequence;

		this.targetId = targetId;
		this.senderId = senderId;
		this.message = message;
	}

	@Override
	public byte[] serialize() {
		// The payload size is three 4-byte ints plus the encoded message bytes, so a 10-byte token
		// gives 22. The write order is sender, sequence, target, then the token, which differs
		// from the constructor's argument order.
		byte[] token = encodeUtf(this.message);
		ByteBuffer buffer = createBuffer(4 + 4 + 4 + token.length);

		buffer.putInt(this.senderId);
		buffer.putInt(this.sequence);
		buffer.putInt(this.targetId);
		buffer.put(token);

		return buffer.array();
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_GAME_TABLE_CHAT;
	}

}
