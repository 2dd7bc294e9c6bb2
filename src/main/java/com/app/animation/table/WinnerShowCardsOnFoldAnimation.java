/*
 * Holds a winner's name and won amount for an ANIMATION_WINNER_SHOW_CARDS_ON_FOLD animation; both
 * fields are final and returned unchanged.
 */
package com.app.animation.table;

public class WinnerShowCardsOnFoldAnimation extends TableAnimation
{
	private final String name;
	private final long amount;
	
	public WinnerShowCardsOnFoldAnimation(String name, long amount)
	{
		super(AnimationType.ANIMATION_WINNER_SHOW_CARDS_ON_FOLD);
		
		this.name = name;
		this.amount = amount;
	}
	
	public String getNickname()
	{
		return name;
	}
	
	public long getChipsWon()
	{
		return amount;
	}
}
