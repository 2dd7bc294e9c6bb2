package com.app.main;

public class DisplayBucket {

    private final int width;
    private final int height;

    private final boolean flagged;
    private final int density;

    /**
     * Dimensions are in pixels in landscape orientation (width is the longer side).
     */
    public DisplayBucket(int width, int height, boolean x2, int density) {
        this.width = width;
        this.height = height;
        this.flagged = x2;
        this.density = density;
    }

    /**
     * Always false.
     */
    public static boolean isSupported() {
        return false;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDensity() {
        return density;
    }

    /**
     * For example "1180x720".
     */
    public String getSizeKey() {
        return width + "x" + height;
    }

}
