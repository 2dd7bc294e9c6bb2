/*
 * Base type for these table animations; it holds the AnimationType that each subclass fixes in its
 * package-private constructor.
 */
package com.app.animation.table;

public abstract class TableAnimation
{
	private AnimationType type;
	
	TableAnimation(AnimationType type)
	{
		this.type = type;
	}
	
	public AnimationType getType()
	{
		return type;
	}
}
