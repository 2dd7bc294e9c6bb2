/*
 * Scrolls the slider to the saved percentage, using the same trackWidth - offset mapping as
 * scrollToOffset.
 */
package com.app.players;

class InitialScrollTask implements Runnable
{
	final PlayerStackControl owner;

	InitialScrollTask(PlayerStackControl maybe2)
	{
		owner = maybe2;
	}

	@Override
	public void run()
	{
		owner.scrollView.scrollTo(owner.trackWidth * (100 - owner.getSavedPercent()) / 100, 0);
	}
}
