/*
 * Shows a timer for one seat in a SHOW_PLAYER_TIMER animation, with the timeout value and an
 * active flag stored as given.
 */
package com.app.animation.table;

public class ShowPlayerTimerAnimation extends TableAnimation
{
	int seat;
	int timeout;
	boolean active;
	
	public ShowPlayerTimerAnimation(int seat, int timeout, boolean active)
	{
		super(AnimationType.SHOW_PLAYER_TIMER);
		
		this.seat = seat;
		this.timeout = timeout;
		this.active = active;
	}
	
	public int getPlace()
	{
		return seat;
	}
	
	public int getPercent()
	{
		return timeout;
	}
	
	public boolean isCurrentUser()
	{
		return active;
	}
}
