package simple_client.paket.model.billing.alt;

/**
 * Outcome of a withdrawal request.
 */
public enum Status {

    SUCCESSFUL(0),

    DELAYED_OK(1),

    ERROR(2);

    private final byte id;

    Status(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static Status get(int val) {
        for (Status e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(Status.class, "Unknown enum constant " + val);
    }
}
