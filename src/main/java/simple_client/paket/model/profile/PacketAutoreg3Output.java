/*
 * Builds the third-style auto-registration request: the encoded language value followed by the
 * partner build type id as a 4-byte int, in that order.
 */
package simple_client.paket.model.profile;

import android.util.Log;

import com.app.main.Lang;
import com.app.main.PartnerBuildType;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketAutoreg3Output extends Packet {
   private final Lang lang;
   private final PartnerBuildType partnerBuildType;

   public PacketAutoreg3Output(Lang lang, PartnerBuildType partnerBuildType) {
      Log.e("FATAL", "lang=" + lang);
      this.lang = lang;
      this.partnerBuildType = partnerBuildType;
   }

   @Override
   public byte[] serialize() {
      byte[] langBytes = this.encodeUtf(this.lang.getValue());
      // The extra 4 is the int written for partnerBuildType, so a 6-byte language encoding gives
      // 10.
      int totalLen = langBytes.length + 4;
      ByteBuffer buffer = this.createBuffer(totalLen);
      buffer.put(langBytes);
      // Written after the language bytes, so a reader must take the variable-length string first
      // and the fixed int last.
      buffer.putInt(this.partnerBuildType.getId());
      return buffer.array();
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_AUTOREG_3;
   }
}
