/*
 * Parses the notice that the user connected from another client, which carries a 4-byte id of that
 * client exposed by getOtherClientId.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserWasConnectedFromOtherClientInput extends PacketInput {
   int otherClientId;

   @Override
   public void read(DataInputStream inputStream) throws IOException {
      this.otherClientId = inputStream.readInt();
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_USER_WAS_CONNECTED_FROM_OTHER_CLIENT;
   }

   public int getOtherClientId() {
      return this.otherClientId;
   }
}
