package com.app.server;

/**
 * Group of game servers a build connects to; the id is sent to the server when the server list is
 * asked for and with the connection info.
 */
public enum ServerGroup {

    LOCAL_KRAVC(1),

    HOME_POLYAKOV(2),

    LOCAL_POLYAK(3),

    ALT_RLM(4),

    ALT_CHIP(5),

    /**
     * A server on this machine, at the address BuildSettings.getLocalServerUrl gives.
     */
    THIS_MACHINE(6);

    private final int id;

    ServerGroup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
