package com.app.animation;

/**
 * Holds one byte. Without equals, two callbacks match only if they are the same object.
 */
public class AnimationCallback {

    private final byte value;

    public AnimationCallback(byte obj) {
        value = obj;
    }

}
