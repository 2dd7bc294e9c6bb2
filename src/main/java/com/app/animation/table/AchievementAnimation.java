/*
 * Wraps a received packet model of any PacketInput subtype in an ACHIEVEMENTS table animation,
 * returned unchanged by getMessage.
 */
package com.app.animation.table;

import simple_client.paket.model.base.PacketInput;

public class AchievementAnimation<T extends PacketInput> extends TableAnimation
{
	private T model;
	
	public AchievementAnimation(T model)
	{
		super(AnimationType.ACHIEVEMENTS);
		
		this.model = model;
	}
	
	public T getMessage()
	{
		return model;
	}
}
