package simple_client.paket.model.social;

/**
 * Relation between the user and another player.
 */
public enum FriendshipStatus {

    OK(0),

    YOU_ARE_FRIENDS(1),

    YOU_INVITED_THIS_PERSON(2),

    YOU_INVITED_BY_THIS_PERSON(3),

    YOU_DECLINE_INVITATION(4),

    YOU_INVITATION_WAS_DECLINED(5);

    private final byte id;

    FriendshipStatus(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static FriendshipStatus get(int val) {
        for (FriendshipStatus e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(FriendshipStatus.class, "Unknown enum constant " + val);
    }
}
