package simple_client.paket.model.billing.money;

/**
 * Result code of a payment-system operation; each system has its own no-error code.
 */
public enum MoneyBillingError {

    A1_NO_ERROR(0),

    WM_NO_ERROR(100),

    QIWI_NO_ERROR(200),

    A1_ERROR(1),

    WM_ERROR(101),

    QIWI_ERROR(201);

    private final int id;

    MoneyBillingError(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static MoneyBillingError get(int val) {
        for (MoneyBillingError e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(MoneyBillingError.class, "Unknown enum constant " + val);
    }
}
