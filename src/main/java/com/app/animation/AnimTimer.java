/*
 * Plays a 28-frame move timer on an ImageView as a one-shot AnimationDrawable. The frames are
 * loaded once into a static array that all timers share. Each timer skips the share already used,
 * given as a percentage, and shows the remaining frames at frameTime ms each. start shows the view
 * and runs it, stop hides it only while it runs, and getTimerDuration gives the full run length
 * for a table speed.
 */
package com.app.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.resources.ResourceLoader;
import com.app.ui.VisibilityUtil;

import simple_client.models.TableSpeed;

public class AnimTimer {

    /**
     * Time of one of the 28 frames in ms for each table speed; the whole run is a move's time
     * (20 s at normal speed, 10 s at fast).
     */
    public enum TimeDuration {
        normal(714), fast(357);

        private final int speed;

        TimeDuration(int speed) {
            this.speed = speed;
        }

        public int getSpeed() {
            return speed;
        }
    }

    /**
     * Loaded only on the first construction; later timers reuse the same drawables.
     */
    private static Drawable[] frames;
    private ImageView timerView;
    private boolean running;
    private AnimationDrawable animation;
    private boolean empty;

    public void start() {
        animation.start();
        timerView.setVisibility(VisibilityUtil.toVisibility(true));
        running = true;
    }


    public void stop() {
        if (running) {
            animation.stop();
            timerView.setVisibility(VisibilityUtil.toVisibility(false));
            running = false;
        }
    }

    public AnimTimer(Activity activity, Context context, ImageView timerContainer, int frameTime, int percent) {

        this.timerView = timerContainer;
        this.running = false;

        // A percent outside 0..100 throws an Error, not an exception.
        if (percent < 0 || percent > 100) {
            throw new Error("sTimerAnimation percent incorrect value == " + percent);
        }

        if (frames == null) {
            loadFrames(activity);
        }

        int start = 0;
        int numFrames = 0;

        if (percent == 0) {
            empty = true;
        } else {
            empty = false;
            // Frames already used: 50 percent gives 14, so frames 14 to 27 remain; 100 gives 28,
            // leaving no frame.
            numFrames = (int) (Float.valueOf(percent) / 100f * 28);
        }

        animation = new AnimationDrawable();

        // frames already elapsed are skipped
        int i = 0;
        while (i < 28) {

            if ((i + start) >= numFrames) {
                animation.addFrame(frames[i], frameTime);
            }
            i++;
        }

        // One-shot stops on the last frame instead of looping.
        animation.setOneShot(true);
        this.timerView.setBackgroundDrawable(animation);
        // Built hidden; start makes it visible.
        this.timerView.setVisibility(VisibilityUtil.toVisibility(false));
    }

    private void loadFrames(Activity activity) {

        String fileName;
        frames = new Drawable[28];

        int i = 1;
        while (i <= 28) {

            // Numbers 1 to 9 get a leading zero, so the files run from counter_01 to counter_28.
            if (i <= 9) {
                fileName = "0" + String.valueOf(i);
            } else {
                fileName = String.valueOf(i);
            }
            String path = "/GameTableNew/images/counter_" + fileName + ".png";
            frames[i - 1] = ResourceLoader.loadPopupDrawable(activity, path);
            i++;
        }
    }

    public static int getTimerDuration(TableSpeed tableSpeed) {

        int firstTime = 0;

        switch (tableSpeed) {
            case NORMAL:
                // 714 * 28 = 19992 ms at normal speed and 357 * 28 = 9996 ms at fast; any other
                // speed throws an Error.
                firstTime = TimeDuration.normal.getSpeed() * 28;
                break;
            case FAST:
                firstTime = TimeDuration.fast.getSpeed() * 28;
                break;
            default:
                throw new Error("");
        }

        return firstTime;
    }

}
