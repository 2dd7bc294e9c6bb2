/*
 * Signals, with no data, that the bottom menu is to be hidden.
 */
package com.app.animation.table;

public class HideBottomMenuAnimation extends TableAnimation
{
	public HideBottomMenuAnimation()
	{
		super(AnimationType.HIDE_BOTTOM_MENU);
	}
}
