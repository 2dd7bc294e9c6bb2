package simple_client.models;

/**
 * Stage of the hand that a table is in.
 */
public enum StagesOfTheGame {

    GAME_WAITIN(0),

    PREFLOP(1),

    FLOP(2),

    TURN(3),

    RIVER(4),

    SHOWDOWN(5),

    SHOW_WINNERS_AND_GAME_WAITING(6);

    private final byte id;

    StagesOfTheGame(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static StagesOfTheGame get(int val) {
        for (StagesOfTheGame e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(StagesOfTheGame.class, "Unknown enum constant " + val);
    }
}
