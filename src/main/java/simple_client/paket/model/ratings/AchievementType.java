package simple_client.paket.model.ratings;

/**
 * Kind of achievement; the id is the int the achievements list carries.
 */
public enum AchievementType {

    GAMES_COUNT(0),

    GAMES_WON_COUNT(1),

    GAMES_WON_COUNT_ROYAL_FLUSH(2),

    GAMES_WON_COUNT_STRAIGHT_FLUSH(3),

    GAMES_WON_COUNT_FOUR_OF_A_KIND(4),

    GAMES_WON_COUNT_FULL_HOUSE(5),

    GAMES_WON_COUNT_FLUSH(6),

    GAMES_WON_COUNT_STRAIGHT(7),

    GAMES_WON_COUNT_THREE_OF_A_KIND(8),

    GAMES_WON_COUNT_TWO_PAIRS(9),

    GAMES_WON_COUNT_ONE_PAIR(10),

    GAMES_WON_COUNT_HIGH_CARD(11);

    private final int id;

    AchievementType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static AchievementType get(int val) {
        for (AchievementType e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(AchievementType.class, "Unknown enum constant " + val);
    }
}
