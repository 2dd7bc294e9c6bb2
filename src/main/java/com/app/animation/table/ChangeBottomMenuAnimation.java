/*
 * Carries betting options and chip amounts for the bottom action menu as a
 * CHANGE_BOTTOM_MENU_WITH_AUTO_ACTION animation. The constructor stores each argument in the field
 * of the same name, and each getter is a plain read with no checks, so amounts arrive exactly as
 * the caller computed them.
 */
package com.app.animation.table;

public class ChangeBottomMenuAnimation extends TableAnimation
{
	boolean canCheck;
	boolean canCall;
	boolean canRaise;
	long callAmount;
	long raiseAmount;
	long minRaise;
	long maxRaise;
	long stack;
	
	/**
	 * Argument order matters: the five values after the three booleans are all longs, so two
	 * swapped amounts still compile.
	 */
	public ChangeBottomMenuAnimation(boolean canCheck, boolean canCall, boolean canRaise, long callAmount, long raiseAmount, long minRaise, long maxRaise, long stack)
	{
		super(AnimationType.CHANGE_BOTTOM_MENU_WITH_AUTO_ACTION);
		
		this.canCheck = canCheck;
		this.canCall = canCall;
		this.canRaise = canRaise;
		this.callAmount = callAmount;
		this.raiseAmount = raiseAmount;
		this.minRaise = minRaise;
		this.maxRaise = maxRaise;
		this.stack = stack;
	}
	
	public boolean isMyTurn()
	{
		return canCheck;
	}
	
	public boolean canRaise()
	{
		return canCall;
	}
	
	public boolean isPlaying()
	{
		return canRaise;
	}
	
	public long getMinRise()
	{
		return callAmount;
	}
	
	public long getMaxRise()
	{
		return raiseAmount;
	}
	
	public long getBigBlind()
	{
		return minRaise;
	}
	
	public long getMaxBet()
	{
		return maxRaise;
	}
	
	public long getMyBet()
	{
		return stack;
	}
}
