package simple_client.paket.model.ratings;

/**
 * What a rating list is ordered by.
 */
public enum RatingType {

    LEVEL(0),

    GOLD(1);

    private final byte id;

    RatingType(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static RatingType get(int val) {
        for (RatingType e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(RatingType.class, "Unknown enum constant " + val);
    }
}
