/*
 * Parses the server's auto-registration answer: a 4-byte user id, a length-prefixed raw password
 * hash, then the login read with the shared readString. All three are exposed through getters once
 * read has run.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.Hex;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketAutoregInput extends PacketInput {
   private int userId;
   private String login = "";
   private String passwordHash = "";

   @Override
   public void read(DataInputStream inputStream) throws IOException {
      this.userId = inputStream.readInt();
      // The length is a signed byte, so it covers 0 to 127; a negative value makes the array
      // allocation throw.
      int pwdLen = inputStream.readByte();
      byte[] passwordHashBytes = new byte[pwdLen];
      inputStream.read(passwordHashBytes);
      // Stored as text via Hex.toHexString, so getPasswordHash returns the string form, not the
      // raw bytes.
      this.passwordHash = Hex.toHexString(passwordHashBytes);
      // The login follows the hash bytes, so the hash length must be consumed exactly for it to
      // line up.
      this.login = this.readString(inputStream);
      // the formatted message is not used
      String.format("Авторегистрация прошла успешно. UserId=%s Login=%s PasswordHash=%s", new Object[]{this.userId, this.login, this.passwordHash});
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_AUTOREG;
   }

   public int getUserId() {
      return this.userId;
   }

   public String getLogin() {
      return this.login;
   }

   public String getPasswordHash() {
      return this.passwordHash;
   }
}
