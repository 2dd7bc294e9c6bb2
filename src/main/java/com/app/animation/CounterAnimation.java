/*
 * Animation with no visual change that serves as a frame clock for AnimMoneyCounter. Each
 * applyTransformation call adds one increment and shows the amount until tick reaches totalTicks,
 * and keeps counting ticks until the counter is finished. The exact end amount is written by
 * AnimMoneyCounter.onAnimationEnd.
 */
package com.app.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.app.server.AppContextHolder;
import com.app.ui.TextFormatter;

public class CounterAnimation extends Animation {

    final AnimMoneyCounter counter;

    public CounterAnimation(AnimMoneyCounter counter, int repeate) {
        this.counter = counter;
        // AnimMoneyCounter passes totalTicks - 1, for example 21, so the animation runs 22 times
        // in all.
        setRepeatCount(repeate);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transform) {

        if (!counter.finished) {

            if (counter.tick < counter.totalTicks) {

                counter.currentAmount += counter.increment;
                counter.display.setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "\u0024" + " " + TextFormatter.formatAmountOption((long) counter.currentAmount, counter.tournament), counter.display.averageTextSize(), counter.tournament));
            }

            counter.tick++;
        }
    }
}
