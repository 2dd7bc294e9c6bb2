/*
 * Carries a text string for a SET_HAND_TEXT animation and stores it as given.
 */
package com.app.animation.table;

public class SetHandTextAnimation extends TableAnimation
{
	String text;

	public SetHandTextAnimation(String text)
	{
		super(AnimationType.SET_HAND_TEXT);

		this.text = text;
	}

	public String getText()
	{
		return text;
	}
}
