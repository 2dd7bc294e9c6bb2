/*
 * Passes the end of the drop-back on to ShowCardsTask by posting it to the owner's layout, so the
 * report runs later from the layout's message queue instead of inside this animation callback.
 */
package com.app.animation;

import android.view.animation.Animation;

/**
 * End of AnimBounce's drop-back; reports WINNERS_SHOW_CARDS for the callback through ShowCardsTask.
 */
class ShakeEndListener implements Animation.AnimationListener {
    final AnimBounce owner;
    /**
     * Kept so ShowCardsTask can report it with WINNERS_SHOW_CARDS.
     */
    final PlayerSeat callback;

    ShakeEndListener(AnimBounce p_Owner, PlayerSeat p_Callback) {
        this.owner = p_Owner;
        this.callback = p_Callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.layout.post(new ShowCardsTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
