/*
 * Decodes the server's answer about whether a user sits at a table. A result byte comes first; on
 * ALL_OK the table size, speed, type, id, seat and timeout are stored, otherwise the same fields
 * are consumed and dropped so the stream stays aligned.
 */
package simple_client.paket.model.social;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketCheckUserTableInput extends PacketInput {

    private int tableId;
    private int seatIndex;
    private short timeout;

    private TableSize size;
    private TableType type;
    private TableSpeed speed;

    private CheckUserTableResult result;

    @Override
    public void read(DataInputStream in) throws IOException {
        // An unknown result byte makes CheckUserTableResult.get throw, so nothing after it is
        // read.
        result = CheckUserTableResult.get(in.readByte());
        // The table block is a size byte, a speed byte, a type short, a table id int, a seat int
        // and a timeout short, 14 bytes in all; the else branch reads the same 14 bytes and leaves
        // the fields at their defaults, null for the enums and 0 for the numbers.
        if (result == CheckUserTableResult.ALL_OK) {
            size = TableSize.get(in.readByte());
            speed = TableSpeed.get(in.readByte());
            type = TableType.findById(in.readShort());
            tableId = in.readInt();
            seatIndex = in.readInt();
            timeout = in.readShort();
        } else {
            // the table fields are still sent but carry no meaning here
            in.readByte();
            in.readByte();
            in.readShort();
            in.readInt();
            in.readInt();
            in.readShort();
        }
    }

    @Override
    public PacketType getType() {
        return PacketType.PACKET_CHECK_USER_TABLE;
    }

    public int getTableId() {
        return tableId;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public TableSize getSize() {
        return size;
    }

    public TableType getTableType() {
        return type;
    }

    public TableSpeed getSpeed() {
        return speed;
    }

    public CheckUserTableResult getResult() {
        return result;
    }

    public short getTimeout() {
        return timeout;
    }

    public enum CheckUserTableResult {

        ALL_OK(0),

        USER_IS_NOT_AT_TABLE(1);

        private final byte id;

        CheckUserTableResult(int id) {
            this.id = (byte) id;
        }

        public byte getId() {
            return id;
        }

        /**
         * Linear search over the constants comparing their byte ids with val; for example 1 gives
         * USER_IS_NOT_AT_TABLE and 5 throws EnumConstantNotPresentException.
         */
        public static CheckUserTableResult get(int val) {
            for (CheckUserTableResult e : values()) {
                if (e.getId() == val) {
                    return e;
                }
            }
            throw new EnumConstantNotPresentException(CheckUserTableResult.class, "Unknown enum constant " + val);
        }
    }
}
