package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

/**
 * Reply to a user-data change, made of a result byte followed by a four-byte int code.
 */
public class PacketChangeUserDataInput extends PacketInput {
   private PacketChangeUserDataInput.ChangeUserDataResult result;
   private int code;

   @Override
   public void read(DataInputStream inputSteam) throws IOException {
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
}
