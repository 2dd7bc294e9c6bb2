package simple_client.paket.model.social;

/**
 * What a friend request does.
 */
public enum InviteAction {

    INVITE(0),

    ACCEPT(1),

    DECLINE(2),

    REMOVE(3);

    private final byte id;

    InviteAction(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static InviteAction get(int val) {
        for (InviteAction e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(InviteAction.class, "Unknown enum constant " + val);
    }
}
