/*
 * Posts a CardsAnimFinisher to the AnimCards activity's UI thread, so finishAnimation runs there
 * whatever thread runs this.
 */
package com.app.animation;

class CardsAnimStarter implements Runnable {
    final AnimCards cards;

    CardsAnimStarter(AnimCards p_Cards) {
        cards = p_Cards;
    }

    @Override
    public void run() {
        cards.activity.runOnUiThread(new CardsAnimFinisher(this));
    }
}
