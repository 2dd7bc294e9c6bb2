/*
 * Encodes a toggle for automatic stack upgrading together with a persisted counter. Each
 * construction loads the current counter from private SharedPreferences and stores counter + 1, so
 * successive packets carry increasing values. serialize writes the enabled flag as byte 1 or 0,
 * then the counter as a short.
 */
package simple_client.paket.model.game;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketSetAutoStackUpgradingOutput extends Packet {

	private boolean enabled;
	private short counter;

	public PacketSetAutoStackUpgradingOutput(boolean enabled, Context cx) {
		this.enabled = enabled;
		this.counter = loadCounter(cx);
		
		saveCounter(cx, (short)(this.counter + (short)1));
	}

	@Override
	public byte[] serialize() {
		ByteBuffer buffer = createBuffer(1 + 2);

		byte b = enabled ? (byte) 1 : (byte) 0;

		buffer.put(b);
		buffer.putShort(this.counter);

		return buffer.array();
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_SET_AUTO_STACK_UPGRADING;
	}

	private short loadCounter(Context cx) {

		SharedPreferences someData = cx.getSharedPreferences("PacketSetAutoStackUpgradingOutput", Context.MODE_PRIVATE);

		return (short)someData.getInt("fixCounter", 0);
	}

	private static void saveCounter(Context cx, short val) {
		
		// Wraparound: once the next value would exceed 19000 it is stored as 1, so after 19000 is
		// sent the following packet carries 1.
		if(val > 19000){
			val = 1;
		}

		SharedPreferences someData = cx.getSharedPreferences("PacketSetAutoStackUpgradingOutput", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = someData.edit();
		editor.putInt("fixCounter", val);
		// commit writes synchronously, so the next constructor reads the updated value.
		editor.commit();
	}
}
