/*
 * Parses a one-byte availability flag from the server.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketIsAltAvailableInput extends PacketInput {
   private boolean available;

   @Override
   public void read(DataInputStream inputSteam) throws IOException {
      // Only the byte 1 counts as available; 0 and every other value read as false.
      this.available = inputSteam.readByte() == 1;
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_IS_ALT_AVLIABLE;
   }
}
