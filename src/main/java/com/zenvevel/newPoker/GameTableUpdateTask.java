/*
 * Runnable that, each time it runs, calls onTimerLeftFiveSeconds on the GameTable given at
 * construction.
 */
package com.zenvevel.newPoker;

class GameTableUpdateTask
    implements Runnable
{

    GameTableUpdateTask(GameTable gametable)
    {
        table = gametable;
    }

    @Override
    public void run()
    {
        table.onTimerLeftFiveSeconds();
    }

    final GameTable table;
}
