/*
 * Listens for the end of a message's fade-in and posts a ShowEndRunnable to the UI thread of the
 * activity owning the current view, which starts the delayed fade-out.
 */
package com.app.ui;

import android.app.Activity;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener
{
	final MessageManager mm;
	
	ShowAnimationListener(MessageManager mm)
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
		((Activity)mm.currentView.getContext()).runOnUiThread(new ShowEndRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation arg0) 
	{
	}
}
