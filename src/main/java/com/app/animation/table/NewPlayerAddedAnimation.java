/*
 * Wraps the PlayerState of a newly added player in an ANIMATION_PROCESS_NEW_PLAYER_WAS_ADDED
 * animation, returned unchanged by getPlayer.
 */
package com.app.animation.table;

import simple_client.models.PlayerState;

public class NewPlayerAddedAnimation extends TableAnimation
{
	PlayerState player;
	
	public NewPlayerAddedAnimation(PlayerState player)
	{
		super(AnimationType.ANIMATION_PROCESS_NEW_PLAYER_WAS_ADDED);
		
		this.player = player;
	}
	
	public PlayerState getPlayer()
	{
		return player;
	}
}
