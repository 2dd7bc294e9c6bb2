/*
 * Sets one seat's chip stack in a SET_PLAYER_STACK animation, with a flag that chooses whether the
 * change is animated; getChips returns the stack unchanged.
 */
package com.app.animation.table;

public class SetPlayerStackAnimation extends TableAnimation
{
	byte seat;
	long stack;
	boolean animated;
	
	public SetPlayerStackAnimation(byte seat, long stack, boolean animated)
	{
		super(AnimationType.SET_PLAYER_STACK);
		
		this.seat = seat;
		this.stack = stack;
		this.animated = animated;
	}

	public byte getPlace()
	{
		return seat;
	}
	
	public long getChips()
	{
		return stack;
	}
	
	public boolean isWithAnimation()
	{
		return animated;
	}
}
