package simple_client.paket.model.a;

import java.nio.ByteBuffer;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketInvitePlayerToTable extends Packet{

	private final int tableId;
	private final String playerName;
	private final int seatNumber;
	private final int chips;
	private final byte flags;
	private final TableType gameVariant;
	private final TableSize tableSize;
	private final TableSpeed tableSpeed;

	public PacketInvitePlayerToTable
			(int tableId, String playerName, int seatNumber, int chips, byte flags,
			 TableType gameVariant, TableSize tableSize, TableSpeed tableSpeed
			) {
		this.tableId = tableId;
		this.playerName = playerName;
		this.seatNumber = seatNumber;
		this.chips = chips;
		this.flags = flags;
		this.gameVariant = gameVariant;
		this.tableSize = tableSize;
		this.tableSpeed = tableSpeed;
	}

	@Override
	public byte[] serialize() {
		byte[] nums = encodeUtf(playerName);

		// Four single bytes, three ints and a short make 18 fixed bytes, plus the encoded name; a
		// 6-byte name gives 24.
		int buffInitSize = Byte.BYTES * 4;
		buffInitSize += Integer.BYTES * 3;
		buffInitSize += Short.BYTES;
		buffInitSize += nums.length;

		ByteBuffer byteBuffer = createBuffer(buffInitSize);
		// Order is flags, a zero byte, size, speed, short variant, table id, seat, chips, name.
		// tableSize, tableSpeed and gameVariant must be non-null.
		byteBuffer.put(flags);
		// The second byte is always sent as 0.
		byteBuffer.put((byte) 0);
		byteBuffer.put(tableSize.getId());
		byteBuffer.put(tableSpeed.getId());
		byteBuffer.putShort(gameVariant.getId());
		byteBuffer.putInt(tableId);
		byteBuffer.putInt(seatNumber);
		byteBuffer.putInt(chips);
		byteBuffer.put(nums);

		return byteBuffer.array();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_INVITE_PLAYER_TO_TABLE;
	}
}
