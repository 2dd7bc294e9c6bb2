/*
 * Maps true to VISIBLE and false to GONE, so hidden views give up their layout space.
 */
package com.app.ui;

import android.view.View;

public class VisibilityUtil 
{
	public static int toVisibility(boolean visible)
	{
		return visible ? View.VISIBLE : View.GONE;
	}
}
