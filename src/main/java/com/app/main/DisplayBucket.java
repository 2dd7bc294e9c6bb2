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
     * Side of the lobby's chip buttons on this size, in pixels: the fourth value of the table in
     * ScreenConfig (about 0.46 of the height, less on 640x480), the only per-size value besides the
     * width and height.
     */
    public int getChipSize() {
        return density;
    }

    /**
     * For example "1180x720".
     */
    public String getSizeKey() {
        return width + "x" + height;
    }

}
