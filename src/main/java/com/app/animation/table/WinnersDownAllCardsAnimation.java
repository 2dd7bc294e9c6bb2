/*
 * Passes a list of winning players as a WINNERS_DOWN_ALL_CARDS animation; the list is kept by
 * reference, so later changes by the caller show through getWinners.
 */
package com.app.animation.table;

import java.util.ArrayList;

import simple_client.models.PlayerState;

public class WinnersDownAllCardsAnimation extends TableAnimation
{
	ArrayList<PlayerState> winners;
	
	public WinnersDownAllCardsAnimation(ArrayList<PlayerState> winners)
	{
		super(AnimationType.WINNERS_DOWN_ALL_CARDS);
		
		this.winners = winners;
	}
	
	public ArrayList<PlayerState> getWinners()
	{
		return winners;
	}
}
