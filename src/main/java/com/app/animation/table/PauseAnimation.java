/*
 * Describes a PAUSE step with a given delay and the PlayerSeat it is tied to.
 */
package com.app.animation.table;

import com.app.animation.PlayerSeat;

public class PauseAnimation extends TableAnimation
{
	int delay;
	private PlayerSeat listener;
	
	public PauseAnimation(int delay, PlayerSeat listener)
	{
		super(AnimationType.PAUSE);

		this.delay = delay;
		this.listener = listener;
	}

	/**
	 * Returns the delay exactly as passed in; the caller decides its unit.
	 */
	public int getDuration()
	{
		return delay;
	}
	
	public PlayerSeat getAnimationSet()
	{
		return listener;
	}
}
