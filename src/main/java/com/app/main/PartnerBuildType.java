package com.app.main;

/**
 * Partner a build is made for; the id is sent to the server at registration and with purchases.
 */
public enum PartnerBuildType {

    POKER(1),

    ARTIBUS(2),

    BEST_POKER(3);

    private final int id;

    PartnerBuildType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
