/*
 * Records a fold by seat number in a PLAYER_FOLD animation, along with an amount and an auto-fold
 * flag.
 */
package com.app.animation.table;

public class PlayerFoldAnimation extends TableAnimation
{
	/**
	 * The seat is a byte, so callers must narrow their seat index before constructing.
	 */
	byte seat;
	long amount;
	boolean autoFold; 
	
	public PlayerFoldAnimation(byte seat, long amount, boolean autoFold)
	{
		super(AnimationType.PLAYER_FOLD);
		
		this.seat = seat;
		this.amount = amount;
		this.autoFold = autoFold;
	}

	public byte getPlace()
	{
		return seat;
	}
	
	public boolean isCurrentUser()
	{
		return autoFold;
	}
}
