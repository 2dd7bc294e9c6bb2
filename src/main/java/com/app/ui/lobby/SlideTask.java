/*
 * Timer-thread tick that hands each slide step to the container, which posts it to the UI thread.
 */
package com.app.ui.lobby;

import java.util.TimerTask;

class SlideTask extends TimerTask
{
    final LobbyTabContainer owner;

    SlideTask(LobbyTabContainer own)
    {
        super();
        owner = own;
    }
 
    @Override
    public void run()
    {
       owner.scheduleSlideStep();
    }
}
