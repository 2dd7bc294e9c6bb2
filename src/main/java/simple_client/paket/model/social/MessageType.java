package simple_client.paket.model.social;

/**
 * Who a message is from or to.
 */
public enum MessageType {

    PRIVATE(0),

    SUPPORT(1);

    private final byte id;

    MessageType(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static MessageType get(int val) {
        for (MessageType e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(MessageType.class, "Unknown enum constant " + val);
    }
}
