/*
 * Reads a server reply about reserving a seat at a table. The fields are decoded from the stream
 * in a fixed wire order. Getters expose whether the seat was reserved, the reply code and the seat
 * number.
 */
package simple_client.paket.model.tables;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class TablePlaceReserve extends PacketInput {

    private int tableId;
    private int placeNumber;
    private String playerName;
    private byte reserveCode;
    private boolean reserved;

    public TablePlaceReserve() {

    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        // Only a byte of exactly 1 counts as reserved, so 0, 2 or any other value gives false.
        reserved = dis.readByte() == 1;
        // These reads must stay in the sender's field order, because any reordering misaligns
        // every later field.
        reserveCode = dis.readByte();
        tableId = dis.readInt();
        placeNumber = dis.readInt();
        playerName = readString(dis);
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_TABLE_PLACE_RESERVE;
    }

    public byte getReserveCode() {
        return reserveCode;
    }

    public boolean getReserved() {
        return reserved;
    }

    public int getPlace() {
        return placeNumber;
    }
}
