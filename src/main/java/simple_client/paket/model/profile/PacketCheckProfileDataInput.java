/*
 * Parses a profile data check reply: a result byte mapped through CheckProfileResult.get, then a
 * 2-byte packet id mapped through PacketType.get that tells which request the result belongs to.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketCheckProfileDataInput extends PacketInput {
   private CheckProfileResult result;
   private PacketType requestType;

   @Override
   public void read(DataInputStream stream) throws IOException {
      this.result = CheckProfileResult.get(stream.readByte());
      // Read after the result, so both fields are set only once read returns.
      this.requestType = PacketType.get(stream.readShort());
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_CHECK_PROFILE_DATA;
   }

   public CheckProfileResult getResult() {
      return this.result;
   }

   public PacketType getRequestType() {
      return this.requestType;
   }
}
