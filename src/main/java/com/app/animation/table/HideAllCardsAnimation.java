/*
 * Signals, with no data, that all cards on the table are to be hidden.
 */
package com.app.animation.table;

public class HideAllCardsAnimation extends TableAnimation
{
	public HideAllCardsAnimation()
	{
		super(AnimationType.HIDE_ALL_CARDS);
	}
}
