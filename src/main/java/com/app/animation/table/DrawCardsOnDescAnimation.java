/*
 * Holds the cards, game stage and two display switches for placing cards on the table in a
 * DRAW_CARDS_ON_DESC animation.
 */
package com.app.animation.table;

import simple_client.models.StagesOfTheGame;

public class DrawCardsOnDescAnimation extends TableAnimation
{
	/**
	 * Kept as the given array and returned by getCards without copying.
	 */
	byte[] cards;
	StagesOfTheGame stage;
	boolean hidden;
	boolean fastMode;
	
	public DrawCardsOnDescAnimation(byte[] cards, StagesOfTheGame stage, boolean hidden, boolean fastMode)
	{
		super(AnimationType.DRAW_CARDS_ON_DESC);
		
		this.cards = cards;
		this.stage = stage;
		this.hidden = hidden;
		this.fastMode = fastMode;
	}
	
	public byte[] getCards()
	{
		return cards;
	}
	
	public StagesOfTheGame getStage()
	{
		return stage;
	}
	
	public boolean isWithAnimation()
	{
		return hidden;
	}
	
	public boolean isShowDeck()
	{
		return fastMode;
	}
}
