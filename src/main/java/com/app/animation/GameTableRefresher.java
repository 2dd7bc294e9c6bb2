/*
 * Plays the deal-cards sound on the current GameTable; if the current context is anything else,
 * nothing happens. ChipAnimLauncher posts this to the UI thread.
 */
package com.app.animation;

import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.GameTable;

class GameTableRefresher implements Runnable {
    final ChipAnimLauncher owner;

    GameTableRefresher(ChipAnimLauncher p_Owner) {
        this.owner = p_Owner;
    }

    @Override
    public void run() {
        if (AppContextHolder.getContext() instanceof GameTable) {
            ((GameTable) AppContextHolder.getContext()).playDealCardsToPlayerSound();
        }
    }
}
