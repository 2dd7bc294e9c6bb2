package com.app.animation;

import android.view.animation.Animation;

/**
 * End of the wait before a delayed card of AnimCards moves; plays the deal sound through
 * ChipAnimLauncher.
 */
class CardsMoveListener implements Animation.AnimationListener {
    final AnimCards owner;

    CardsMoveListener(AnimCards p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.boardLayout.post(new ChipAnimLauncher(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
