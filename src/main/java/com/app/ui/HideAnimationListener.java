/*
 * Listens for the end of a message's fade-out and posts a HideEndRunnable to the UI thread of the
 * activity owning MessageManager's current view, which moves the queue on to the next message.
 */
package com.app.ui;

import android.app.Activity;
import android.view.animation.Animation;

import com.app.main.sLog;

class HideAnimationListener implements Animation.AnimationListener
{
	final MessageManager mm;
	
	HideAnimationListener(MessageManager mm)
	{
		this.mm = mm;
	}
	
	@Override
	public void onAnimationStart(Animation arg0) 
	{
	}


	@Override
	public void onAnimationEnd(Animation arg0) 
	{
		sLog.log("MManager","hide onEnd");
		((Activity)mm.currentView.getContext()).runOnUiThread(new HideEndRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation arg0) 
	{
	}
}
