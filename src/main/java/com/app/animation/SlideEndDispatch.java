/*
 * Runs on the UI thread when an ImageSlideListener slide ends and passes that listener's
 * PlayerSeat to onImageSlideFinished on the current GameTable; with any other context it does
 * nothing.
 */
package com.app.animation;

import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.GameTable;

class SlideEndDispatch implements Runnable {
    final SlideEndTask owner;

    SlideEndDispatch(SlideEndTask p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        if (AppContextHolder.getContext() instanceof GameTable) {
            ((GameTable) AppContextHolder.getContext()).onImageSlideFinished(owner.owner.callback);
        }
    }
}
