/*
 * Runs on the UI thread after a fade-out and advances the listener's MessageManager to its next
 * queued message.
 */
package com.app.ui;

import com.app.main.sLog;

class HideEndRunnable implements Runnable
{
	final HideAnimationListener ha;
	
	HideEndRunnable(HideAnimationListener ha)
	{
		this.ha = ha;
	}

	@Override
	public void run()
	{
		sLog.log("MManager","hide onEnd run onUI");
		ha.mm.showNext();
	}	
}
