/*
 * Slides an ImageView over 800 ms, after a given delay, from p_FromBound to where it is already
 * laid out, which is expected to be p_ToBound. It then reports to the GameTable and removes the
 * view. The constructor starts the animation with itself as listener. onAnimationEnd posts a
 * DrawableSlideEndTask to the layout, which runs DrawableSlideFinisher on the activity's UI
 * thread, which calls finishSlide. The drawable is captured at construction so it can be handed
 * back with the index and seat.
 */
package com.app.animation;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.MyApp;

public class DrawableSlideListener implements Animation.AnimationListener {
    Activity activity;
    private RelativeLayout layout;
    private ImageView imageView;
    private Drawable drawable;
    private PlayerSeat callback;
    private int index;

    public DrawableSlideListener(Activity p_Activity, Bounds p_FromBound, Bounds p_ToBound, RelativeLayout p_Layout, ImageView p_ImageView, long p_StartDelayMilli, int p_Index, PlayerSeat p_Callback) {
        this.layout = p_Layout;
        this.activity = p_Activity;
        this.imageView = p_ImageView;
        this.callback = p_Callback;
        this.index = p_Index;
        drawable = p_ImageView.getDrawable();

        // Translate offsets are relative to the laid-out position, so starting at from minus to
        // and ending at 0 draws the view first at p_FromBound and last in place; for example, from
        // x 50 to x 300 starts at -250.
        int deltaX = p_FromBound.x - p_ToBound.x;
        int deltaY = p_FromBound.y - p_ToBound.y;

        AnimationSet animationSet = new AnimationSet(true);
        long duration = 800;
        long startOffset = p_StartDelayMilli;
        TranslateAnimation translateAnimation = AnimationFactory.createTranslateAnimation(deltaX, 0, deltaY, 0, duration, startOffset);
        // The listener is set on the translate animation itself, not on the enclosing set.
        translateAnimation.setAnimationListener(this);
        animationSet.addAnimation(translateAnimation);
        p_ImageView.startAnimation(animationSet);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Runnable task = new DrawableSlideEndTask(this);
        // Posting runs the end work later on the layout's queue rather than inside the animation
        // callback.
        layout.post(task);
    }

    /**
     * Reports to the GameTable before removing the view; an exception from removeView is passed to
     * MyApp.reportException rather than thrown.
     */
    final void finishSlide() {
        if (AppContextHolder.getContext() instanceof GameTable) {
            ((GameTable) AppContextHolder.getContext()).onDrawableSlideFinished(index, drawable, callback);
        }
        try {
            layout.removeView(imageView);
        } catch (Exception e) {
            MyApp.reportException(e);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
