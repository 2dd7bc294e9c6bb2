/*
 * Builds an outgoing request to rejoin a table, either at a seat or as a spectator. The
 * constructor checks its arguments, and serialize packs the fields into a fixed binary layout.
 */
package simple_client.paket.model.tables;

import java.nio.ByteBuffer;

import simple_client.models.TableType;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.profile.ProfileType;

public class TableReconnect extends Packet {

    private ProfileType profileType;
    private String passwordHash;
    private int tableId;
    private int placeNumber;
    private TableType tableType;
    private boolean spectator;

    public TableReconnect(ProfileType profileType, String passwordHash, int tableId,
                          int placeNumber, TableType tableType, boolean spectator) {
        this.profileType = profileType;
        this.passwordHash = passwordHash;
        this.tableId = tableId;
        this.placeNumber = placeNumber;
        this.tableType = tableType;
        this.spectator = spectator;
        // The fields are assigned before these checks, and the check throws an Error rather than
        // an exception.
        if (tableType == null) throw new Error("tableType==null");
        if (passwordHash == null) throw new Error("passwordHash==null");
    }

    @Override
    public byte[] serialize() {
        byte[] bytes1 = encodeUtf(passwordHash);
        // The fixed part is two 4-byte ints, one 2-byte short and two single bytes, which makes 12
        // bytes. A 10-byte encoded hash therefore gives a 22-byte buffer.
        ByteBuffer b = createBuffer(4 + 4 + 2 + 1 + 1 + bytes1.length);
        // The layout is the spectator flag, the profile id, the table id, the seat number and the
        // table type id, followed by the encoded hash.
        b.put(spectator ? (byte) 1 : (byte) 0);
        b.put(profileType.getId());
        b.putInt(tableId);
        b.putInt(placeNumber);
        b.putShort(tableType.getId());
        b.put(bytes1);
        return b.array();
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.PACKET_TABLE_RECONNECT;
    }

    @Override
    public boolean isValid() {
        // There is nothing to check here, because the constructor already rejects a null tableType
        // or passwordHash.
        return true;
    }
}
