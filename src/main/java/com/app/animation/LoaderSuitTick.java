/*
 * Runs on the UI thread and moves the owning LoaderAnimation to its next suit.
 */
package com.app.animation;

class LoaderSuitTick implements Runnable {
    final LoaderEndTask owner;

    LoaderSuitTick(LoaderEndTask p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        owner.owner.nextSuit();
    }
}
