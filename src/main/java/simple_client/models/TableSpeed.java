package simple_client.models;

import android.content.Context;

import com.zenvevel.newPoker.R;

/**
 * How much time a player has for a move.
 */
public enum TableSpeed {

    NORMAL(0),

    FAST(1);

    private final byte id;

    TableSpeed(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * Intent extra that carries the id.
     */
    public static String getStringKey() {
        return "TableSpeed";
    }

    /**
     * Half of a move's time in seconds (a move takes 20 s at normal speed and 10 s at fast); the
     * table's timeouts are counted from it.
     */
    public int getSpeedInSeconds() {
        return this == FAST ? 5 : 10;
    }

    /**
     * The speed that gives the most time for a move.
     */
    public static TableSpeed getLongest() {
        return NORMAL;
    }

    /**
     * Lower-case name of the speed, as used inside a sentence or a table row.
     */
    public String getLocalisedStringForTable(Context context) {
        return context.getString(this == FAST ? R.string.table_speed_fast : R.string.table_speed_normal);
    }

    /**
     * Label of the filter that lists tables of this speed.
     */
    public String getLocalisedStringForTables(Context context) {
        return context.getString(this == FAST ? R.string.table_speed_fast_tables : R.string.table_speed_normal_tables);
    }

    public String getLocalisedStringForTableFirstUpperCase(Context context) {
        String text = getLocalisedStringForTable(context);
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * The speed with the given id, or null for any other value.
     */
    public static TableSpeed get(int val) {
        for (TableSpeed e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        return null;
    }
}
