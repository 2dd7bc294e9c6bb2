/*
 * Posted by LoaderAnimation when a suit set ends; it forwards to the UI thread as a
 * LoaderSuitTick.
 */
package com.app.animation;

class LoaderEndTask implements Runnable {
    final LoaderAnimation owner;

    LoaderEndTask(LoaderAnimation p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new LoaderSuitTick(this));
    }
}
