/*
 * Builds the user data change request: 2-byte flags, an 8-byte birth date, the encoded login, then
 * the password as a 1-byte length followed by its raw bytes.
 */
package simple_client.paket.model.profile;

import java.nio.ByteBuffer;
import java.util.Date;

import simple_client.models.Hex;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketChangeUserDataOutput extends Packet {
   private String login;
   private Date birthDate;
   private short flags;
   private byte[] password;

   public PacketChangeUserDataOutput(String login, String pwd, short flags, Date birthDate) {
      this.login = login;
      // The password arrives as a hex string and is decoded here, so serialize sends raw bytes.
      this.password = Hex.fromHexString(pwd);
      this.flags = flags;
      this.birthDate = birthDate;
   }

   @Override
   public byte[] serialize() {
      byte[] loginBytes = this.encodeUtf(this.login);
      // The size is 2 for flags, 8 for the date, the login bytes, 1 for the password length and
      // the password itself; a 6-byte login and a 16-byte password give 33.
      ByteBuffer buffer = this.createBuffer(2 + 8 + loginBytes.length + 1 + this.password.length);
      buffer.putShort(this.flags);
      if(this.birthDate == null) {
         // Long.MIN_VALUE marks a missing birth date.
         buffer.putLong(Long.MIN_VALUE);
      } else {
         buffer.putLong(this.birthDate.getTime());
      }

      buffer.put(loginBytes);
      buffer.put((byte)this.password.length);
      buffer.put(this.password);
      return buffer.array();
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_CHANGE_USER_DATA;
   }
}
