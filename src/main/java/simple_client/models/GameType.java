package simple_client.models;

/**
 * Kind of game a table type belongs to; the ids are the gameType codes of table_types.json.
 */
public enum GameType {

    CASH(1),

    SIT_AND_GO(2),

    SHOOT_OUT(3);

    private final byte id;

    GameType(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * Intent extra that carries the game type.
     */
    public static String getStringKey() {
        return "GameType";
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static GameType get(int val) {
        for (GameType e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(GameType.class, "Unknown enum constant " + val);
    }
}
