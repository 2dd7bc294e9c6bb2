/*
 * Signals, with no data, that the winner flag is to be cleared for all players.
 */
package com.app.animation.table;

public class SetAllPlayersWinnerFalseAnimation extends TableAnimation
{
	public SetAllPlayersWinnerFalseAnimation()
	{
		super(AnimationType.SET_ALL_PLAYERS_WINNER_FALSE);
	}
}
