/*
 * Fades a view in over 250 ms after a delay, holds it for 5 s, fades it out over 250 ms, then
 * tells GameTable with the seat index and seat. Both ends arrive at onAnimationEnd, which posts an
 * AnimFadeEnd; that goes through the UI thread to fadeOut. fadingOut tells fadeOut whether the
 * fade-in or the fade-out has just ended.
 */
package com.app.animation;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.GameTable;

public class AnimFade implements Animation.AnimationListener {

    Activity activity;
    private RelativeLayout parent;
    private ImageView view;
    /**
     * False after the fade-in; set when the fade-out starts, so the next end is the last.
     */
    private boolean fadingOut;
    private PlayerSeat seat;
    private int index;

    public AnimFade(Activity activity, RelativeLayout parent, ImageView view, long delay,
                    int seatIndex, PlayerSeat animCallback) {

        this.parent = parent;
        this.activity = activity;
        this.view = view;
        this.seat = animCallback;
        this.index = seatIndex;

        this.fadingOut = false;

        AnimationSet as = new AnimationSet(true);
        AlphaAnimation anim = AnimationFactory.createAlphaAnimation(0.0f, 1.0f, 250, delay);
        anim.setAnimationListener(this);
        // Fill before keeps the view at alpha 0 during the delay instead of showing it early.
        anim.setFillEnabled(true);
        anim.setFillBefore(true);
        as.addAnimation(anim);
        view.startAnimation(as);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.post(new AnimFadeEnd(this));
    }

    public void fadeOut() {

        if (fadingOut) {

            // Second call: the fade-out has ended, so the view is cleared and the table notified,
            // but only under a GameTable context.
            view.clearAnimation();

            if (AppContextHolder.getContext() instanceof GameTable) {
                final GameTable gameTable = (GameTable) AppContextHolder.getContext();
                gameTable.onFadeFinished(this.index, this.seat);
            }

        } else {

            fadingOut = true;
            view.clearAnimation();

            AnimationSet as = new AnimationSet(true);
            // The 5000 ms start offset is how long the view stays fully visible before it fades.
            AlphaAnimation anim = AnimationFactory.createAlphaAnimation(1.0f, 0.0f, 250, 5000);
            anim.setAnimationListener(this);
            anim.setFillEnabled(true);
            anim.setFillBefore(true);
            as.addAnimation(anim);
            view.startAnimation(as);
        }
    }
}
