/*
 * Moves bets into the pot as one CHEEPS_TO_BANK animation split into parts, one part per true
 * entry in the flag array.
 */
package com.app.animation.table;

public class CheepsToBankAnimation extends TableAnimation
{
	boolean[] flags;
	long amount;
	int count;
	long value;
	
	public CheepsToBankAnimation(boolean[] flags, long amount)
	{
		super(AnimationType.CHEEPS_TO_BANK);
		
		count = 0;
		
		this.flags = flags;
		this.amount = amount;
		this.value = value;
		
		// Counts the true flags, so {true, false, true} gives a count of 2 and needs two
		// onPartEnded calls before isAllAnimationsEnded is true; an empty array starts at 0 and is
		// already ended.
		int cnt = flags.length;
		
		for (int i = 0; i < cnt; ++i)
		{
			if (flags[i])
			{
				++count;
			}
		}
	}
	
	public boolean isAllAnimationsEnded()
	{
		return (count <= 0);
	}
	
	public void onPartEnded()
	{
		--count;
	}
	
	public int getRemainingCount()
	{
		return count;
	}
	
	/**
	 * The array is returned as stored, but count was fixed in the constructor, so flipping entries
	 * later does not change how many parts must end.
	 */
	public boolean[] getBetFlags()
	{
		return flags;
	}
	
	public long getPot()
	{
		return amount;
	}
}
