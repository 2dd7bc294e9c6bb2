/*
 * UI-thread task that moves the splash progress bar to a given step, logs the step and appends a
 * fixed line to the status text.
 */
package com.zenvevel.newPoker;

import com.app.main.sLog;

class SplashProgressRunnable implements Runnable
{	
	final SplashActivity activity;
	final int step;
	
	public SplashProgressRunnable(SplashActivity act, int step) 
	{
		this.activity = act;
		this.step = step;
	}
	
	@Override
	public void run() 
	{
		activity.progressBar.setProgress(step);
		sLog.log("progress", "goto step "+step);
		
		activity.statusText.setText(activity.statusText.getText()+"Some shit happens. Try again."+"\n");
	}
	
}
