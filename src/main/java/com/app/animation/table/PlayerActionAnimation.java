/*
 * Wraps one PlayerAction in a PLAYER_MOVE animation; getAction returns the same object that was
 * passed in.
 */
package com.app.animation.table;

import simple_client.models.PlayerAction;

public class PlayerActionAnimation extends TableAnimation
{
	PlayerAction action;
	int count;
	
	public PlayerActionAnimation(PlayerAction action)
	{
		super(AnimationType.PLAYER_MOVE);
		
		this.action = action;
		this.count = count;
	}
	
	public PlayerAction getAction()
	{
		return action;
	}
}
