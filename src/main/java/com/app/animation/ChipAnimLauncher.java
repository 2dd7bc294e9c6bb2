/*
 * When run, posts a GameTableRefresher to the UI thread of the current context, cast to
 * BasePopupActivity. That refresher plays the deal-cards sound if a GameTable is the current
 * context.
 */
package com.app.animation;

import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;

class ChipAnimLauncher implements Runnable {
    final CardsMoveListener owner;

    ChipAnimLauncher(CardsMoveListener p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        ((BasePopupActivity) AppContextHolder.getContext()).runOnUiThread(new GameTableRefresher(this));
    }
}
