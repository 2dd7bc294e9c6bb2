/*
 * Parses the server's answer to a user data change: a result byte mapped to ChangeUserDataResult,
 * followed by a 4-byte code.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketChangeUserDataInput extends PacketInput {
   private PacketChangeUserDataInput.ChangeUserDataResult result;
   private int code;

   @Override
   public void read(DataInputStream inputSteam) throws IOException {
      // An id outside 0 to 4 makes get throw EnumConstantNotPresentException, leaving the code
      // unread.
      this.result = PacketChangeUserDataInput.ChangeUserDataResult.get(inputSteam.readByte());
      this.code = inputSteam.readInt();
   }

   public PacketChangeUserDataInput.ChangeUserDataResult getResult() {
      return this.result;
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_CHANGE_USER_DATA;
   }

   public enum ChangeUserDataResult {

      OK(0),

      WRONG_COUNTRY(1),

      WRONG_BIRTHDAY(2),

      WRONG_USER_NAME(3),

      WRONG_PASSWORD(4);

      private final byte id;

      ChangeUserDataResult(int id) {
         this.id = (byte) id;
      }

      public byte getId() {
         return id;
      }

      /**
       * Compares the sign-extended byte against each constant's id in declaration order; 3 gives
       * WRONG_USER_NAME.
       */
      public static ChangeUserDataResult get(int val) {
         for (ChangeUserDataResult e : values()) {
            if (e.getId() == val) {
               return e;
            }
         }
         throw new EnumConstantNotPresentException(ChangeUserDataResult.class, "Unknown enum constant " + val);
      }
   }
}
