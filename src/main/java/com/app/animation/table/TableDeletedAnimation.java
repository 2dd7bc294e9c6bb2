/*
 * Signals, with no data, that the table was deleted.
 */
package com.app.animation.table;

public class TableDeletedAnimation extends TableAnimation
{
	public TableDeletedAnimation()
	{
		super(AnimationType.ANIMATION_TABLE_WAS_DELETED_INPUT);
	}
}
