/*
 * Builds the registration request. serialize logs a null user name or email without stopping, then
 * encodes the four strings. It writes the registration type byte, a 4-byte version, a 2-byte
 * client type and an 8-byte creation time, followed by the strings in the order user name, email,
 * password, device id. RegistrationType has the single Email kind, whose id 1 becomes the first
 * byte of the body.
 */
package simple_client.paket.model.profile;

import com.app.main.sLog;

import java.nio.ByteBuffer;
import java.util.Date;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketRegisterUserOutput extends Packet {
   private PacketRegisterUserOutput.RegistrationType registrationType;
   private int version;
   private short clientType;
   private Date createdAt;
   private String userName;
   private String email;
   private String password;
   private String deviceId;

   public PacketRegisterUserOutput(PacketRegisterUserOutput.RegistrationType registrationType, int version, short clientType, Date createdAt, String userName, String email, String password, String deviceId) {
      this.registrationType = registrationType;
      this.version = version;
      this.clientType = clientType;
      this.createdAt = createdAt;
      this.userName = userName;
      this.email = email;
      this.password = password;
      this.deviceId = deviceId;
   }

   @Override
   public byte[] serialize() {
      // Only logged; encoding goes ahead with the null value.
      if(this.userName == null) {
         sLog.log("PacketRegisterUserOutput", "userName == null");
      }

      if(this.email == null) {
         sLog.log("PacketRegisterUserOutput", "email == null");
      }

      byte[] userNameBytes = this.encodeUtf(this.userName);
      byte[] emailBytes = this.encodeUtf(this.email);
      byte[] pwdBytes = this.encodeUtf(this.password);
      byte[] deviceIdBytes = this.encodeUtf(this.deviceId);
      // The fixed part is 1 for the registration type plus 4, 2 and 8 for version, client type and
      // creation time; strings of 5, 12, 8 and 10 bytes give 50.
      int dataLen = 1 + userNameBytes.length + emailBytes.length + pwdBytes.length + deviceIdBytes.length + 4 + 2 + 8;
      ByteBuffer buffer = this.createBuffer(dataLen);
      buffer.put(this.registrationType.getId());
      buffer.putInt(this.version);
      buffer.putShort(this.clientType);
      if(this.createdAt != null) {
         buffer.putLong(this.createdAt.getTime());
      } else {
         // Long.MIN_VALUE stands for a missing creation time, as in the user data change request.
         buffer.putLong(Long.MIN_VALUE);
      }

      buffer.put(userNameBytes);
      buffer.put(emailBytes);
      buffer.put(pwdBytes);
      buffer.put(deviceIdBytes);
      return buffer.array();
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_REGISTER_USER;
   }

   @Override
   public boolean isValid() {
      return true;
   }

   /**
    * Each id is cast to a byte when stored, so put writes it as a single byte.
    */
   public enum RegistrationType {

      Email(1);

      private final byte id;

      RegistrationType(int id) {
         this.id = (byte) id;
      }

      public byte getId() {
         return id;
      }
   }
}
