/*
 * Lazily loads the regular and bold Calibri typefaces from the TTF asset folder through
 * AssetLoader and keeps each in a static field. Every later call therefore returns the same
 * Typeface, whatever Activity is passed.
 */
package com.app.main;

import android.app.Activity;
import android.graphics.Typeface;

public class FontCache {

    private static Typeface calibriTypeface = null;
    private static Typeface calibriBoldTypeface = null;

    public static Typeface getCalibri(Activity activity) {
        if (calibriTypeface == null) {
            calibriTypeface = AssetLoader.loadTypeface(activity, "TTF/calibri1.ttf");
        }
        return calibriTypeface;
    }

    public static Typeface getCalibriBold(Activity activity) {
        if (calibriBoldTypeface == null) {
            calibriBoldTypeface = AssetLoader.loadTypeface(activity, "TTF/calibriBold.ttf");
        }
        return calibriBoldTypeface;
    }

    /**
     * The typeface screen text is drawn in: the bold Calibri.
     */
    public static Typeface getTypeface(Activity activity) {
        return getCalibriBold(activity);
    }

}
