/*
 * Builds the password change request from two encoded strings, whose combined length sizes the
 * buffer.
 */
package simple_client.paket.model.profile;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketChangePasswordOutput extends Packet {
   private String newPassword;
   private String oldPassword;

   public PacketChangePasswordOutput(String newPassword, String oldPassword) {
      this.newPassword = newPassword;
      this.oldPassword = oldPassword;
   }

   @Override
   public byte[] serialize() {
      // The constructor takes the new password first, but the body carries the old password first
      // and the new one second; swapping the puts would reverse them on the wire.
      byte[] bytesOldPassword = this.encodeUtf(this.oldPassword);
      byte[] bytesNewPassword = this.encodeUtf(this.newPassword);
      int totalLen = bytesOldPassword.length + bytesNewPassword.length;
      ByteBuffer buffer = this.createBuffer(totalLen);
      buffer.put(bytesOldPassword);
      buffer.put(bytesNewPassword);
      return buffer.array();
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_CHANGE_PASSWORD;
   }
}
