package simple_client.paket.model;

/**
 * Client platform reported to the server.
 */
public enum OperationSystem {

    ANDROID(1);

    private final byte id;

    OperationSystem(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static OperationSystem get(int val) {
        for (OperationSystem e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(OperationSystem.class, "Unknown enum constant " + val);
    }
}
