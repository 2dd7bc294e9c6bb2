/*
 * Parses the server's answer to a new login request: a success byte, the profile type, a 4-byte
 * session id and a length-prefixed login kept as raw bytes.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.Hex;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketNewLoginInfoInput extends PacketInput {
   private ProfileType profileType;
   private boolean success;
   private int sessionId;
   private byte[] loginBytes;

   @Override
   public void read(DataInputStream inputStream) throws IOException {
      // Only 1 means success; any other byte gives false.
      this.success = inputStream.readByte() == 1;
      this.profileType = ProfileType.get(inputStream.readByte());
      this.sessionId = inputStream.readInt();
      // The length is a signed byte, so the login is at most 127 bytes.
      int loginLen = inputStream.readByte();
      this.loginBytes = new byte[loginLen];
      inputStream.read(this.loginBytes);
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_NEW_LOGIN_INFO;
   }

   public String getLogin() {
      // Converted on every call rather than cached.
      return Hex.toHexString(this.loginBytes);
   }

   public int getSessionId() {
      return this.sessionId;
   }

   public ProfileType getProfileType() {
      return this.profileType;
   }

   public boolean isSuccess() {
      return this.success;
   }
}
