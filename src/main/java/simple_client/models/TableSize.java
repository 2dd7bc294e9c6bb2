package simple_client.models;

import android.content.Context;

import com.zenvevel.newPoker.R;

/**
 * Number of seats at a table; the id on the wire is the seat count.
 */
public enum TableSize {

    TWO(2),

    FOUR(4),

    FIVE(5),

    SIX(6),

    EIGHT(8),

    NINE(9);

    private final byte id;

    TableSize(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    public byte getSize() {
        return id;
    }

    /**
     * The seat count with its unit, for example "9 players".
     */
    public String getLocalizedString(Context context) {
        return context.getString(R.string.table_size_players, getSize());
    }

    /**
     * Intent extra that carries the id.
     */
    public static String getStringKey() {
        return "TableSize";
    }

    /**
     * The size with the given seat count, or null for any other value.
     */
    public static TableSize get(int val) {
        for (TableSize e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        return null;
    }
}
