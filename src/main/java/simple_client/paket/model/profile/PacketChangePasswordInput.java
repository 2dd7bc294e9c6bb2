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
      // Wire order is one result byte, a four-byte code, a one-byte length, then that many
      // password bytes.
      this.result = PacketChangePasswordInput.CheckPasswordResult.get(inputStream.readByte());
      this.code = inputStream.readInt();
      int passLen = inputStream.readByte();
      this.passwordBytes = new byte[passLen];
      inputStream.read(this.passwordBytes);
   }

   /**
    * Returns the received bytes as hex text instead of decoding them.
    */
   public String getPassword() {
      return Hex.toHexString(this.passwordBytes);
   }

   public PacketChangePasswordInput.CheckPasswordResult getResult() {
      return this.result;
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_CHANGE_PASSWORD;
   }
}
