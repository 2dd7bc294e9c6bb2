/*
 * Tracks when a DEAL_CARDS animation finishes by counting the end events expected from the flagged
 * players.
 */
package com.app.animation.table;

public class DealCardsAnimation extends TableAnimation
{
	private int endEventsCount = 0;
	boolean[] flags;
	
	public DealCardsAnimation(boolean[] flags)
	{
		super(AnimationType.DEAL_CARDS);
		
		this.flags = flags;
		initCount(flags);
	}
	
	private void initCount(boolean[] flags)
	{
		this.flags = flags;
		int cnt = flags.length;
		
		for (int i = 0; i < cnt; ++i)
		{
			if (flags[i])
			{
				++endEventsCount;
			}
		}
		
		// Each flagged player yields two end events, so {true, true, false} expects 4 onPartEnded
		// calls.
		endEventsCount *= 2;
	}
	
	public void onPartEnded()
	{
		--endEventsCount;
	}
	
	public boolean isAllAnimationsEnded()
	{
		if (endEventsCount < 0)
		{
			// A negative count means more parts ended than were dealt, and this is thrown as an
			// Error rather than reported as finished.
			throw new Error("AnimationDealCards animationEndEventsCount=" + endEventsCount);
		}
		
		return (endEventsCount == 0);
	}
	
	public boolean[] getPlayersFlags()
	{
		return flags;
	}
}
