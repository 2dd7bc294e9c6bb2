/*
 * Requests a new cash table by packing the table type, size and speed into a four-byte buffer that
 * is built once at construction.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class CreateCashTablePacket extends Packet {
   ByteBuffer buffer;

   public CreateCashTablePacket(TableType table, TableSize size, TableSpeed speed) {
      // The payload is built eagerly, so serialize returns the same backing array on every call;
      // it holds 4 bytes: the short type id (2) and the size and speed bytes.
      this.buffer = this.createBuffer(4);
      this.buffer.putShort(table.getId());
      this.buffer.put(size.getId());
      this.buffer.put(speed.getId());
   }

   @Override
   public byte[] serialize() {
      return this.buffer.array();
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_CREATE_CASH_TABLE;
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
