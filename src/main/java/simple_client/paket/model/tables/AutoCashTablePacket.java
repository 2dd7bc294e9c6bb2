/*
 * Toggles automatic cash-table seating with a three-byte payload: the speed id, the size id and an
 * on/off byte.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class AutoCashTablePacket extends Packet {
	/**
	 * Speed and size are fixed at NORMAL and FIVE for every instance; only the enabled flag
	 * varies.
	 */
	private final TableSpeed speed = TableSpeed.NORMAL;

	private final TableSize size = TableSize.FIVE;

	private boolean enabled;

	public AutoCashTablePacket(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public byte[] serialize() {
		ByteBuffer buffer = createBuffer(3);
		buffer.put(speed.getId());
		buffer.put(size.getId());
		// true is sent as byte 1 and false as byte 0.
		buffer.put(enabled ? (byte) 1 : (byte) 0);

		return buffer.array();
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_AUTO_CASH_TABLE;
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
