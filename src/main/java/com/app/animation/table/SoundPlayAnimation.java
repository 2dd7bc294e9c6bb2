/*
 * Wraps a SoundResources value as a SOUND_PLAY table animation, so a sound can travel alongside
 * visual steps.
 */
package com.app.animation.table;

import com.app.sound.SoundResources;

public class SoundPlayAnimation extends TableAnimation
{
	private SoundResources sound;
	
	public SoundPlayAnimation(SoundResources sound)
	{
		super(AnimationType.SOUND_PLAY);
		
		this.sound = sound;
	}
	
	public SoundResources getSound()
	{
		return sound;
	}
}
