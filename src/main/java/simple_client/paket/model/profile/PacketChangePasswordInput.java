/*
 * Parses the server's reply to a password change: a result byte mapped to CheckPasswordResult, a
 * 4-byte code, and a length-prefixed password. The password is held as raw bytes and turned into
 * text only when getPassword is called.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.Hex;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketChangePasswordInput extends PacketInput {
   PacketChangePasswordInput.CheckPasswordResult result;
   int code;
   private byte[] passwordBytes;

   @Override
   public void read(DataInputStream inputStream) throws IOException {
      // The byte is sign-extended to int and matched against each constant's id; an unmatched
      // value makes get throw EnumConstantNotPresentException, so read stops before the code.
      this.result = PacketChangePasswordInput.CheckPasswordResult.get(inputStream.readByte());
      this.code = inputStream.readInt();
      // The length is a signed byte, so it covers 0 to 127.
      int passLen = inputStream.readByte();
      this.passwordBytes = new byte[passLen];
      inputStream.read(this.passwordBytes);
   }

   public String getPassword() {
      // Recomputed on each call; before read has run the array is still null.
      return Hex.toHexString(this.passwordBytes);
   }

   public PacketChangePasswordInput.CheckPasswordResult getResult() {
      return this.result;
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_CHANGE_PASSWORD;
   }

   public enum CheckPasswordResult {

      OK(0),

      WRONG_OLD_PASSWORD(1),

      WRONG_NEW_PASSWORD(2);

      private final byte id;

      CheckPasswordResult(int id) {
         this.id = (byte) id;
      }

      public byte getId() {
         return id;
      }

      /**
       * Linear scan over the constants in declaration order; for example, 1 returns
       * WRONG_OLD_PASSWORD.
       */
      public static CheckPasswordResult get(int val) {
         for (CheckPasswordResult e : values()) {
            if (e.getId() == val) {
               return e;
            }
         }
         throw new EnumConstantNotPresentException(CheckPasswordResult.class, "Unknown enum constant " + val);
      }
   }
}
