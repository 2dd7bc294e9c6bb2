/*
 * Runnable that logs a timer message, then plays the left5sec sound through the table's
 * soundManager and stores the returned id in table.soundId; with no soundManager it only logs.
 */
package com.zenvevel.newPoker;

import com.app.main.sLog;
import com.app.sound.SoundResources;

class LeftFiveSecondsSoundTask
    implements Runnable
{

    LeftFiveSecondsSoundTask(GameTable gametable)
    {
        table = gametable;
    }

    @Override
    public void run()
    {
        sLog.log("timer", " soundManager.playSound");
        if(table.soundManager != null)
            table.soundId = table.soundManager.playSound(SoundResources.left5sec);
    }

    final GameTable table;
}
