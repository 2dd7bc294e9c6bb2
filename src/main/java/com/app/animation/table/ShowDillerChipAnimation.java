package com.app.animation.table;

/**
 * The visible flag selects showing or hiding the chip at the given seat.
 */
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
	
	public int getSeat()
	{
		return seat;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
}
