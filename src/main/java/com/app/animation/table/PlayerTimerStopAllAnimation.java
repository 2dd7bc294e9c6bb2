/*
 * Signals, with no data, that every player timer is to be stopped.
 */
package com.app.animation.table;

public class PlayerTimerStopAllAnimation extends TableAnimation
{
	public PlayerTimerStopAllAnimation()
	{
		super(AnimationType.PLAYER_TIMER_STOP_ALL);
	}
}
