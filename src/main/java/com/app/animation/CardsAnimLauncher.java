/*
 * When run from any thread, posts a CardsAnimStep to the UI thread of the current context, cast to
 * Activity, so that finishBoard on the owning AnimCardBoard runs there.
 */
package com.app.animation;

import android.app.Activity;

import com.app.server.AppContextHolder;

class CardsAnimLauncher implements Runnable {
    final AnimCardBoard owner;

    CardsAnimLauncher(AnimCardBoard p_Owner) {
        owner = p_Owner;
    }

    @Override
    public void run() {
        ((Activity) AppContextHolder.getContext()).runOnUiThread(new CardsAnimStep(this));
    }
}
