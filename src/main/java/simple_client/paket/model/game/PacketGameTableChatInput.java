/*
 * Decodes an incoming table chat message; read takes sequence, sender id and timestamp as three
 * big-endian ints, then the message through the base class readString. The getters expose these
 * values once read has run.
 */
package simple_client.paket.model.game;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketGameTableChatInput extends PacketInput implements SequencedPacket {
	int sequence;
	int senderId;
	int timestamp;
	String message;

	@Override
	public void read(DataInputStream in) throws IOException {
		this.sequence = in.readInt();
		this.senderId = in.readInt();
		this.timestamp = in.readInt();
		this.message = readString(in);

	}

	@Override
	public PacketType getType() {

		return PacketType.PACKET_GAME_TABLE_CHAT;
	}

	public int getSenderId() {
		return senderId;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public int getSequence() {
		return sequence;
	}

}
