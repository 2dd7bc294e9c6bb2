package simple_client.paket.model.profile;

/**
 * Kind of account a user signs in with.
 */
public enum ProfileType {

    Guest(0),

    Email(1),

    Vkontakt(2),

    Facebook(3),

    Odnoklassniki(4);

    private final byte id;

    ProfileType(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static ProfileType get(int val) {
        for (ProfileType e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(ProfileType.class, "Unknown enum constant " + val);
    }
}
