package simple_client.models;

/**
 * A seated player's state at the table, as the server sends it.
 */
public enum PlayerStatus {

    WAITING_FOR_GAME(0),

    IN_GAME(1),

    THINKING(2),

    DISABLED(3);

    private final byte id;

    PlayerStatus(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static PlayerStatus get(int val) {
        for (PlayerStatus e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(PlayerStatus.class, "Unknown enum constant " + val);
    }
}
