/*
 * When run, passes the stored AnimationSet back to AnimCards.onAnimationEnd, so that end handling
 * can be queued and run later.
 */
package com.app.animation;

import android.view.animation.AnimationSet;

class CardsAnimEndTask implements Runnable {
    final AnimCards cards;
    final AnimationSet set;

    CardsAnimEndTask(AnimCards p_Cards, AnimationSet p_Set) {
        this.cards = p_Cards;
        this.set = p_Set;
    }

    @Override
    public void run() {
        this.cards.onAnimationEnd(set);
    }
}
