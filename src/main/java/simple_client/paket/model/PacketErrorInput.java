package simple_client.paket.model;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.SequencedPacket;

public class PacketErrorInput extends PacketInput implements SequencedPacket{

	private int result, reasonCode, contextCode;

	@Override
	public void read(DataInputStream inputStream) throws IOException {
		// Wire order is reason, context, then result; result comes last yet is the value
		// getSequence returns.
		reasonCode = inputStream.readInt();
		contextCode = inputStream.readInt();
		result = inputStream.readInt();
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_ERROR;
	}

	@Override
	public int getSequence() {
		return result;
	}

	/**
	 * Keeps the raw code beside the name so an unmapped value still shows, e.g. "Unknown (9)".
	 */
	public String describeReason(){
		return getReason().name()+" ("+reasonCode+")";

	}

	public String describeContext(){
		return getContext().name()+" ("+contextCode+")";

	}

	public enum ErrorReason{
		NotEnoughChips,NoPlace,IllegalMove, NotYourTurn,YouAlreadyAtTable,Unknown
	}

	public enum ErrorContext{
		AddUserToTable, Autoreg, PacketMove, Unknown
	}

	/**
	 * Codes 1 to 5 map to named reasons; zero, negatives and anything above 5 give Unknown.
	 */
	public ErrorReason getReason() {
		switch (reasonCode) {
			case 1:
				return ErrorReason.NotEnoughChips;
			case 2:
				return ErrorReason.NoPlace;
			case 3:
				return ErrorReason.IllegalMove;
			case 4:
				return ErrorReason.NotYourTurn;
			case 5:
				return ErrorReason.YouAlreadyAtTable;
			default:
				return ErrorReason.Unknown;
		}
	}

	/**
	 * Codes 1 to 3 map to named contexts; any other value gives Unknown.
	 */
	public ErrorContext getContext() {
		switch (contextCode) {
			case 1:
				return ErrorContext.AddUserToTable;
			case 2:
				return ErrorContext.Autoreg;
			case 3:
				return ErrorContext.PacketMove;
			default:
				return ErrorContext.Unknown;
		}
	}
}
