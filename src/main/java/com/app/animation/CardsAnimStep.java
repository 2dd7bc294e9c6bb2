/*
 * Runs on the UI thread after CardsAnimLauncher and calls finishBoard on the launcher's
 * AnimCardBoard.
 */
package com.app.animation;

class CardsAnimStep implements Runnable {
    final CardsAnimLauncher owner;

    CardsAnimStep(CardsAnimLauncher p_Owner) {
        owner = p_Owner;
    }

    @Override
    public void run() {
        owner.owner.finishBoard();
    }
}
