/*
 * Parses the server's answer to a password reset by mail: a single result mapped to
 * ResetPasswordResult.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketResetPasswordByMailInput extends PacketInput {
   PacketResetPasswordByMailInput.ResetPasswordResult result;

   @Override
   public void read(DataInputStream inputStream) throws IOException {
      // Read as a 2-byte short, unlike the one-byte results of the other profile replies, so two
      // bytes must arrive here.
      this.result = PacketResetPasswordByMailInput.ResetPasswordResult.get(inputStream.readShort());
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_RESET_PASSWORD_BY_MAIL;
   }

   public PacketResetPasswordByMailInput.ResetPasswordResult getResult() {
      return this.result;
   }

   public enum ResetPasswordResult {

      ALL_GOOD(0),

      WRONG_MAIL(1),

      UNABLE_TO_SEND_MAIL(2);

      private final short id;

      ResetPasswordResult(int id) {
         this.id = (short) id;
      }

      public short getId() {
         return id;
      }

      /**
       * Matches against each short id; 2 gives UNABLE_TO_SEND_MAIL, and an unknown value throws
       * EnumConstantNotPresentException.
       */
      public static ResetPasswordResult get(int val) {
         for (ResetPasswordResult e : values()) {
            if (e.getId() == val) {
               return e;
            }
         }
         throw new EnumConstantNotPresentException(ResetPasswordResult.class, "Unknown enum constant " + val);
      }
   }
}
