package simple_client.paket.model.billing;

/**
 * Kind of shop item.
 */
public enum PurchaseType {

    CHIPS(1),

    DECK(2),

    TALISMAN(3),

    VIP(4),

    FREE(5),

    TOURNAMENT_SHOOT_OUT_STAGE_2(6),

    TOURNAMENT_SHOOT_OUT_STAGE_3(7);

    private final byte id;

    PurchaseType(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static PurchaseType get(int val) {
        for (PurchaseType e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(PurchaseType.class, "Unknown enum constant " + val);
    }
}
