/*
 * Asks to join a table as a watcher by sending the int table id and the short table type id as a
 * six-byte payload.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.models.TableType;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class AddWatcherToTablePacket extends Packet {
   int tableId;
   TableType table;

   public AddWatcherToTablePacket(int tableId, TableType table) {
      this.tableId = tableId;
      this.table = table;
   }

   @Override
   public byte[] serialize() {
      // 4 + 2 = 6 bytes; a null table fails at getId when serialize runs, not in the constructor.
      ByteBuffer buffer = this.createBuffer(6);
      buffer.putInt(this.tableId);
      buffer.putShort(this.table.getId());

      return buffer.array();
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_ADD_WATCHER_TO_TABLE;
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
