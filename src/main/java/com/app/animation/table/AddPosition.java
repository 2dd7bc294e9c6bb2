package com.app.animation.table;

/**
 * Where AnimationQueue puts a new entry.
 */
enum AddPosition
{
	LAST,
	FIRST,
	BEFORE_DEAL_CARDS
}
