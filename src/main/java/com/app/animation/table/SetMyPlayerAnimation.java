/*
 * Marks which seat belongs to the local player in a SET_MY_PLAYER animation, and counts down its
 * remaining parts.
 */
package com.app.animation.table;

public class SetMyPlayerAnimation extends TableAnimation
{
	byte seat;
	boolean winner;
	private byte countdown;
	private byte initialCountdown;
	
	public SetMyPlayerAnimation(byte seat, boolean winner, byte countdown, byte initialCountdown)
	{
		super(AnimationType.SET_MY_PLAYER);
		
		this.seat = seat;
		this.winner = winner;
		this.countdown = countdown;
		this.initialCountdown = initialCountdown;
	}
	
	public byte getPlace()
	{
		return seat;
	}
	
	public boolean isWithAnimation()
	{
		return winner;
	}
		
	/**
	 * Each finished part lowers countdown by one, so with a start of 2 the second call makes
	 * isAllAnimationsEnded true; a start of 0 or less is ended at once.
	 */
	public void onPartEnded()
	{
		--countdown;
	}
	
	public boolean isAllAnimationsEnded()
	{
		return (countdown <= 0);
	}
}
