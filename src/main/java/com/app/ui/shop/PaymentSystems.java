package com.app.ui.shop;

/**
 * Payment systems of the real-money shop; the ids are the ones ShopView offers for each service.
 */
public enum PaymentSystems {

    MOBILE(0),

    WEBMONEY(1),

    QIWI(2),

    SMS(3),

    GPLAY(4);

    private final byte id;

    PaymentSystems(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static PaymentSystems get(int val) {
        for (PaymentSystems e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(PaymentSystems.class, "Unknown enum constant " + val);
    }
}
