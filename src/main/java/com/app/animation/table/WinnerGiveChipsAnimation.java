/*
 * Moves chips to one winning player as a single-part WINNERS_GIVE_CHIPS animation, and logs each
 * completed part under the animation tag.
 */
package com.app.animation.table;

import com.app.main.sLog;

import simple_client.models.PlayerState;

public class WinnerGiveChipsAnimation extends TableAnimation
{
	PlayerState winner;
	int remainingCount;
	
	public WinnerGiveChipsAnimation(PlayerState winner)
	{
		super(AnimationType.WINNERS_GIVE_CHIPS);
		
		this.winner = winner;
		// Only one part is expected, so a single onPartEnded call makes isAllAnimationsEnded true.
		remainingCount = 1;
	}
	
	public boolean isAllAnimationsEnded()
	{
		return (remainingCount <= 0);
	}
	
	public void onPartEnded()
	{
		--remainingCount;
		sLog.log(sLog.Tag.animation, "AnimationShowOneWinnersStage decrementRemainingCount count=" + remainingCount);
	}
	
	public PlayerState getWinner()
	{
		return winner;
	}
}
