/*
 * Wraps the received stand-up packet as an ANIMATION_STAND_UP_PLAYER animation; getInput returns
 * the same packet object.
 */
package com.app.animation.table;

import simple_client.paket.model.tables.StandUpPlayerInput;

public class StandUpPlayerAnimation extends TableAnimation
{
	StandUpPlayerInput player;
	
	public StandUpPlayerAnimation(StandUpPlayerInput player)
	{
		super(AnimationType.ANIMATION_STAND_UP_PLAYER);
		
		this.player = player;
	}
	
	public StandUpPlayerInput getInput()
	{
		return player;
	}
}
