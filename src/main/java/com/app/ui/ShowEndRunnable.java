/*
 * Runs on the UI thread after a fade-in and starts the owning MessageManager's delayed fade-out.
 */
package com.app.ui;

class ShowEndRunnable implements Runnable
{
	final ShowAnimationListener sal;
	
	ShowEndRunnable(ShowAnimationListener sal)
	{
		this.sal = sal;
	}

	@Override
	public void run() 
	{
		sal.mm.hideCurrent();
	}	
}
