/*
 * Places the dealer chip at a seat in a SHOW_DILLER_CHIP animation, storing the seat and a
 * visibility flag.
 */
package com.app.animation.table;

public class ShowDillerChipAnimation extends TableAnimation
{
	private int seat;
	private boolean visible;
	
	public ShowDillerChipAnimation(int seat, boolean visible)
	{
		super(AnimationType.SHOW_DILLER_CHIP);
		
		this.seat = seat;
		this.visible = visible;
	}
	
	public int getPlace()
	{
		return seat;
	}
	
	public boolean isWithAnimation()
	{
		return visible;
	}
}
