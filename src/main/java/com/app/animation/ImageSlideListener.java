/*
 * Moves an ImageView's layout to the target bound, then animates it over 400 ms from where it
 * appears at the source bound to its new place. When the translate ends, a SlideEndTask is posted
 * to the layout. That task runs SlideEndDispatch on the activity's UI thread, which reports the
 * stored PlayerSeat to the current GameTable.
 */
package com.app.animation;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.ui.Bounds;
import com.app.ui.LayoutHelper;

public class ImageSlideListener implements Animation.AnimationListener {
    Activity activity;
    private RelativeLayout layout;
    private ImageView imageView;
    /**
     * Read by SlideEndDispatch as the seat passed to onImageSlideFinished.
     */
    PlayerSeat callback;

    public ImageSlideListener(Activity p_Activity, Bounds p_FromBound, Bounds p_ToBound, RelativeLayout p_Layout, ImageView p_ImageView, PlayerSeat p_PlayerSeat) {
        this.layout = p_Layout;
        this.activity = p_Activity;
        this.imageView = p_ImageView;
        this.callback = p_PlayerSeat;
        // The target layout is set first and the translate then runs from (from - to) to 0, so the
        // view stays in place when the unfilled animation ends; for example, from y 400 to y 100
        // starts the translate at +300.
        RelativeLayout.LayoutParams layoutParams = LayoutHelper.toLayoutParams(p_ToBound);
        p_ImageView.setLayoutParams(layoutParams);
        int deltaX = p_FromBound.x - p_ToBound.x;
        int deltaY = p_FromBound.y - p_ToBound.y;
        AnimationSet animationSet = new AnimationSet(true);
        long duration = 400;
        long startOffset = 0;
        TranslateAnimation translateAnimation = AnimationFactory.createTranslateAnimation(deltaX, 0, deltaY, 0, duration, startOffset);
        translateAnimation.setAnimationListener(this);
        animationSet.addAnimation(translateAnimation);
        p_ImageView.startAnimation(animationSet);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Runnable task = new SlideEndTask(this);
        layout.post(task);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
