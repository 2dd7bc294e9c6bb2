package com.zenvevel.newPoker;

import com.app.main.sLog;
import com.app.sound.SoundResources;

class LeftFiveSeconds
    implements Runnable
{

    LeftFiveSeconds(GameTable gametable)
    {
        table = gametable;
    }

    @Override
    public void run()
    {
        sLog.a("timer", " soundManager.playSound");
        // Without a sound player the warning is skipped. soundId keeps the id of the latest play.
        if(table.soundPlayer != null)
            table.soundId = table.soundPlayer.playSound(SoundResources.left5sec);
    }

    final GameTable table;
}
