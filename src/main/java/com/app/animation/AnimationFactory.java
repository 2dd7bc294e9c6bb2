/*
 * Builds android.view.animation objects with fixed fill and repeat settings, so callers pass only
 * geometry and timing. Each method makes one animation, sets its duration and start offset, and
 * returns it without starting it; callers add it to an AnimationSet or start it on a view.
 * Translate does not keep its end transform, rotate and alpha keep theirs, and scale lets the
 * caller choose.
 */
package com.app.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    /**
     * Deltas are pixel offsets from where the view is laid out (Animation.ABSOLUTE). With
     * fillAfter false and fillEnabled true, the view is drawn at its layout position once the
     * animation ends, so callers animate from an offset to 0, e.g. from deltaX to 0, and the view
     * lands where its layout already is.
     */
    public static TranslateAnimation createTranslateAnimation(int fromXDelta, int toXDelta, int fromYDelta, int toYDelta,
                                                              long durationMilliseconds, long offsetStart) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, fromXDelta, Animation.ABSOLUTE, toXDelta,
                Animation.ABSOLUTE, fromYDelta, Animation.ABSOLUTE, toYDelta);
        translateAnimation.setDuration(durationMilliseconds);
        translateAnimation.setStartOffset(offsetStart);
        translateAnimation.setFillAfter(false);
        translateAnimation.setFillEnabled(true);
        return translateAnimation;
    }

    /**
     * The four-argument RotateAnimation constructor takes the pivots as pixel offsets from the
     * view's left and top, so half the width and height turns it about its centre. The
     * isDefinitive argument is not read, and fillAfter is set true in every case, so the final
     * angle is kept. The repeat count is left at its default, so callers that want endless
     * spinning set it themselves.
     */
    public static RotateAnimation createRotateAnimation(float fromDegrees, float toDegrees,
                                                        float pivotXValue, float pivotYValue,
                                                        long durationMilliseconds, long offsetstart,
                                                        boolean isDefinitive) {
        RotateAnimation rotateAnimation = new RotateAnimation(
                fromDegrees, toDegrees, pivotXValue, pivotYValue);
        rotateAnimation.setDuration(durationMilliseconds);
        rotateAnimation.setStartOffset(offsetstart);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        return rotateAnimation;
    }

    /**
     * Pivots are pixel coordinates in the view, not fractions. It plays once, and the end scale is
     * not kept unless fillAfter is true.
     */
    public static ScaleAnimation createScaleAnimation(float fromX, float toX,
                                                      float fromY, float toY,
                                                      float pivotXPercentage, float pivotYPercentage,
                                                      long duration, long startOffset,
                                                      boolean fillAfter) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.ABSOLUTE, pivotXPercentage,
                Animation.ABSOLUTE, pivotYPercentage);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setStartOffset(startOffset);
        scaleAnimation.setFillAfter(fillAfter);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setRepeatCount(0);
        return scaleAnimation;
    }

    /**
     * Alpha goes from fromAlpha to toAlpha, with 0 transparent and 1 opaque. fillAfter true keeps
     * the last alpha after the end, so a fade to 0 leaves the view unseen but still laid out.
     */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha,
                                                      long duration, long startOffset) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setRepeatCount(0);

        return alphaAnimation;
    }
}
