/*
 * Shows one winner's cards, together with the table cards and seat, as a WINNERS_SHOW_CARDS
 * animation whose completion is counted in parts. The constructor sets how many parts must end,
 * onPartEnded counts them down, and isAllAnimationsEnded reports when none remain. Each of these
 * steps writes the current count to the animation log.
 */
package com.app.animation.table;

import com.app.main.sLog;

import simple_client.models.PlayerState;

public class WinnersShowCardsAnimation extends TableAnimation
{
	PlayerState winner;
	byte[] cards;
	int position;
	int remainingCount;
	byte seat;
	
	public WinnersShowCardsAnimation(PlayerState winner, byte[] cards, int position, boolean quickShow, byte seat)
	{
		super(AnimationType.WINNERS_SHOW_CARDS);
		
		this.winner = winner;
		this.cards = cards;
		this.position = position;
		this.seat = seat;
		
		// A quick show needs no parts and is ended at once; otherwise five onPartEnded calls are
		// expected, so after three calls the count is 2 and the animation is still running.
		remainingCount = 0;
		
		if (!quickShow)
		{
			remainingCount += 5;
		}
		
		sLog.log(sLog.Tag.animation, "AnimationWinnersShowCards count=" + remainingCount);
	}
	
	public byte getPlace()
	{
		return seat;
	}
	
	public boolean isAllAnimationsEnded()
	{
		sLog.log(sLog.Tag.animation, "isAllAnimationsEnded animationCount=" + remainingCount);
		return (remainingCount <= 0);
	}
	
	public void onPartEnded()
	{
		--remainingCount;
		sLog.log(sLog.Tag.animation, "AnimationWinnersShowCards decrementRemainingCount count=" + remainingCount);
	}
	
	public PlayerState getWinner()
	{
		return winner;
	}
	
	public byte[] getTableCards()
	{
		return cards;
	}
}
