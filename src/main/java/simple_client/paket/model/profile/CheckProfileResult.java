package simple_client.paket.model.profile;

/**
 * Server's answer to a login or registration check.
 */
public enum CheckProfileResult {

    IS_OK(0),

    WRONG_LOGIN_OR_PASS(1),

    EMAIL_IS_OCCUPIED(2),

    NAME_IS_OCCUPIED(3);

    private final byte id;

    CheckProfileResult(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static CheckProfileResult get(int val) {
        for (CheckProfileResult e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(CheckProfileResult.class, "Unknown enum constant " + val);
    }
}
