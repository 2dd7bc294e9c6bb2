package com.app.loader;

/**
 * The kind of bonus a shop item gives, kept as the code the shop file carries.
 */
public final class BonusTypeMapper {

    private final byte id;

    private BonusTypeMapper(byte id) {
        this.id = id;
    }

    public static BonusTypeMapper fromCode(byte code) {
        return new BonusTypeMapper(code);
    }

    public static BonusTypeMapper fromId(byte id) {
        return fromCode(id);
    }

    public byte getId() {
        return id;
    }
}
