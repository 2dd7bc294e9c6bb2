package simple_client.models;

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
     * The speed that gives the most time for a move.
     */
    public static TableSpeed getLongest() {
        return NORMAL;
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
