/*
 * Calls finishAnimation on the AnimCards held by its CardsAnimStarter owner, which is what posts
 * this task to the UI thread.
 */
package com.app.animation;

class CardsAnimFinisher implements Runnable {
    final CardsAnimStarter owner;

    CardsAnimFinisher(CardsAnimStarter p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        owner.cards.finishAnimation();
    }
}
