/*
 * Encodes an emotion aimed at a player as an 8-byte payload: the target id, then the emotion id,
 * both ints. No sender id is written, whereas the incoming packet carries both sender and receiver
 * ids.
 */
package simple_client.paket.model.game;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketUserEmotionOutput extends Packet {
	int targetId;
	int emotion;

	public PacketUserEmotionOutput(int targetId, int emotion) {
		this.targetId = targetId;
		this.emotion = emotion;
	}

	@Override
	public byte[] serialize() {
		ByteBuffer buffer = createBuffer(4 + 4);
		buffer.putInt(this.targetId);
		buffer.putInt(this.emotion);

		return buffer.array();

	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_USER_EMOTION;
	}

	@Override
	public boolean isValid() {
		return true;
	}

}
