/*
 * Runs on the Timer thread on each tick and only posts the snap check to the UI thread.
 */
package com.app.ui.scroller;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask
{
    	final RateScrollView owner;

    	ScrollTimerTask(RateScrollView owner)
    	{
    	    this.owner = owner;
    	}
        
        @Override
        public void run() 
        {   
            owner.postSnap();
        }
}
