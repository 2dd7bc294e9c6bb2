package simple_client.models;

/**
 * A player's last move at the table.
 */
public enum PlayerAction {

    none(0),

    fold(1),

    check(2),

    call(3),

    rise(4),

    all_in(5),

    bigBlind(6);

    private final byte id;

    PlayerAction(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static PlayerAction getValue(int val) {
        for (PlayerAction e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(PlayerAction.class, "Unknown enum constant " + val);
    }
}
