/*
 * On the UI thread, tells GameTable that WINNERS_SHOW_CARDS has finished for the seat the
 * ShakeEndListener holds; under any other context it does nothing.
 */
package com.app.animation;

import com.app.animation.table.AnimationType;
import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.GameTable;

/*default*/ class ShowCardsUiTask implements Runnable {

    final ShowCardsTask task;

    ShowCardsUiTask(ShowCardsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (AppContextHolder.getContext() instanceof GameTable) {
            final GameTable gameTable = (GameTable) AppContextHolder.getContext();

            gameTable.onAnimationFinished(AnimationType.WINNERS_SHOW_CARDS, task.listener.callback);
        }
    }

}
