package simple_client.paket.model.billing;

/**
 * Store a purchase goes through.
 */
public enum MarketType {

    ANDROID_MARKET(1),

    WILDEC(2),

    KIEVSTAR(3),

    XSOLLA(4),

    ALT_MARKET(5);

    private final byte id;

    MarketType(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static MarketType get(int val) {
        for (MarketType e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(MarketType.class, "Unknown enum constant " + val);
    }
}
