/*
 * Passes the list of winning players as a WINNERS_SHOW_ALL_CARDS animation; getWinners returns the
 * same list instance, not a copy.
 */
package com.app.animation.table;

import java.util.ArrayList;

import simple_client.models.PlayerState;

public class WinnersShowAllCardsAnimation extends TableAnimation
{
	private ArrayList<PlayerState> winners;
	
	public WinnersShowAllCardsAnimation(ArrayList<PlayerState> winners)
	{
		super(AnimationType.WINNERS_SHOW_ALL_CARDS);
		
		this.winners = winners;
	}
	
	public ArrayList<PlayerState> getWinners()
	{
		return winners;
	}
}
