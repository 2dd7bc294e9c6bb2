/*
 * Plays short sound effects from the MP3 asset folder through one SoundPool shared by every
 * instance. The constructor loads each SoundResources entry and reads the sound setting once.
 * playSound looks up the loaded id, loads it again on a miss, and records the stream it started.
 * The static canPlay switch gates playback for all instances, and turning it off stops the last
 * recorded stream. stopAll and resumeAll pause and resume the pool's streams.
 */
package com.app.sound;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.app.main.sLog;
import com.app.main.sLog.Tag;
import com.app.server.AppContextHolder;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.MyApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SoundManager
{
	private final String soundFolder = "MP3/";
	/**
	 * Static and limited to one simultaneous stream, so starting a sound can cut off the one
	 * already playing.
	 */
	private static SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC ,0);
	/**
	 * Maps the asset name from SoundResources.getId to the pool's sample id; kept per instance
	 * while the pool itself is static.
	 */
	private HashMap<String,Integer> soundIds = new HashMap<String, Integer>();
	private boolean enabled = true;
	
	private static AtomicBoolean canPlay = new AtomicBoolean(true);
	private static AtomicInteger lastStreamId = new AtomicInteger(0);
	private static boolean resumed = true;

	public SoundManager(Activity a) 
	{
		sLog.log("smanager","create");
		for (SoundResources sound : SoundResources.values())
			loadSound(sound);
		
		enabled = new UserSettings(a).getSound();
	}

	private Integer getSoundId(SoundResources sound) 
	{
		sLog.log("smanager","setsoundid");
		// Null means the load for this sound failed or never ran, which playSound treats as a cue
		// to retry.
		if (soundIds.containsKey(sound.getId()))
			return soundIds.get(sound.getId());

		return null;
	}

	private void loadSound(SoundResources sound) 
	{
		sLog.log("smanager","addmusic");
		AssetManager am = AppContextHolder.getContext().getAssets();
		String path = soundFolder + sound.getId();

		try 
		{
			AssetFileDescriptor afd = am.openFd(path);
			int soundId = soundPool.load(afd, 1);
			afd.close();
			// Stored only after the asset opened and loaded, so a missing file leaves no entry and
			// playSound will try it again.
			soundIds.put(sound.getId(), Integer.valueOf(soundId));
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			MyApp.reportException(e);
		} 
	}

	public int playSound(SoundResources sound) 
	{
		sLog.log("smanager","playsound");
		int streamId = -1;
		if (canPlay.get() && enabled)
		{
			Integer soundId = getSoundId(sound);
			if (soundId == null) 
			{
				loadSound(sound);
				soundId = getSoundId(sound);
				if (soundId == null)
					return streamId;
			}
			sLog.log(Tag.playSound, sound.name());
			// Full volume on both channels, priority 0, no loop, normal rate.
			streamId = soundPool.play(soundId.intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
			// Only the most recent stream is kept, so setCanPlay(false) can stop just that one.
			lastStreamId.set(streamId);
		}
		return streamId;
	}
	
	public static void setCanPlay(boolean canPlay)
	{
		sLog.log("smanager","setcanplay..."+canPlay);
		SoundManager.canPlay.set(canPlay);
		if (!canPlay)
		{
			soundPool.stop(lastStreamId.get());
		}
	}

	public void stopStream(int streamId) 
	{
		sLog.log("smanager","stopsound");
		if(enabled){
			soundPool.stop(streamId);
		}
	}

	public void stopAll() 
	{
		sLog.log("smanager","stopall");
		// Skipped when this instance's sound setting is off.
		if(enabled){
			resumed = false;
			soundPool.autoPause();
		}
	}

	public void resumeAll() 
	{
		sLog.log("smanager","resumeall");
		if(enabled) {
			resumed = true;
			soundPool.autoResume();
		}
	}
}
