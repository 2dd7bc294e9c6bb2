/*
 * Builds the new login request in the same frame as the auth-by-hash request: a 4-byte length, the
 * 2-byte packet id, the profile type byte and a 4-byte session id, followed by the encoded login
 * and password.
 */
package simple_client.paket.model.profile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketNewLoginInfoOutput extends Packet {
   private ProfileType profileType;
   private String login;
   private String password = "";
   /**
    * Nothing in this class assigns it after declaration, so every frame carries -1.
    */
   private int sessionId = -1;

   public PacketNewLoginInfoOutput(ProfileType profileType, String login, String password) {
      this.profileType = profileType;
      this.login = login;
      this.password = password;
   }

   @Override
   public byte[] serialize() throws IOException {
      // Named hashBytes, but it holds the login's encoding, which takes the place the hash has in
      // the auth-by-hash frame.
      byte[] hashBytes = this.encodeUtf(this.login);
      byte[] pwdBytes = this.encodeUtf(this.password);
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
      // The 7 covers the id, profile type and session id, so a 5-byte login and a 9-byte password
      // give 21.
      dataOutputStream.writeInt(7 + hashBytes.length + pwdBytes.length);
      dataOutputStream.writeShort(this.getPacketType().getPacketId());
      dataOutputStream.writeByte(this.profileType.getId());
      dataOutputStream.writeInt(this.sessionId);
      dataOutputStream.write(hashBytes);
      dataOutputStream.write(pwdBytes);
      return byteArrayOutputStream.toByteArray();
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_NEW_LOGIN_INFO;
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
