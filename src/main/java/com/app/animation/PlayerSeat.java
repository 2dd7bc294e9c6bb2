/*
 * Wraps one seat byte that animations carry back to GameTable callbacks.
 */
package com.app.animation;

public class PlayerSeat {

    private final byte value;

    public PlayerSeat(byte obj) {
        value = obj;
    }

}
