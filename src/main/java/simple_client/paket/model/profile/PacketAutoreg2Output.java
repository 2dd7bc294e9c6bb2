/*
 * Builds the second-style auto-registration request, whose body is only the encoded language
 * value; the size passed to createBuffer is exactly those bytes.
 */
package simple_client.paket.model.profile;

import android.util.Log;

import com.app.main.Lang;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketAutoreg2Output extends Packet {
   private final Lang lang;

   public PacketAutoreg2Output(Lang lang) {
      Log.e("FATAL", "lang=" + lang);
      this.lang = lang;
   }

   @Override
   public byte[] serialize() {
      // lang must be non-null, since its getValue string is what goes on the wire.
      byte[] langBytes = this.encodeUtf(this.lang.getValue());
      ByteBuffer buffer = this.createBuffer(langBytes.length);
      buffer.put(langBytes);
      return buffer.array();
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_AUTOREG_2;
   }
}
