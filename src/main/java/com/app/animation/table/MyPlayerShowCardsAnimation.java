/*
 * Bundles the local player's two cards as Card objects with the table cards as raw bytes, for a
 * MY_PLAYER_SHOW_CARDS animation.
 */
package com.app.animation.table;

import simple_client.models.Card;

public class MyPlayerShowCardsAnimation extends TableAnimation
{
	Card firstPlayer;
	Card secondPlayer;
	byte[] cards;
	
	public MyPlayerShowCardsAnimation(Card firstPlayer, Card secondPlayer, byte[] cards)
	{
		super(AnimationType.MY_PLAYER_SHOW_CARDS);
		
		this.firstPlayer = firstPlayer;
		this.secondPlayer = secondPlayer;
		this.cards = cards;
	}
	
	/**
	 * getCard1 and getCard2 return the first and second constructor arguments respectively.
	 */
	public Card getCard1()
	{
		return firstPlayer;
	}
	
	public Card getCard2()
	{
		return secondPlayer;
	}
	
	public byte[] getTableCards()
	{
		return cards;
	}
}
