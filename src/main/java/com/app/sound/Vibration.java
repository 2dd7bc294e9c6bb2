/*
 * Vibrates the device for a fixed 300 ms when the user's vibration setting, read once at
 * construction, is on; any failure getting or using the system vibrator is reported to the app
 * rather than thrown.
 */
package com.app.sound;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.app.server.AppContextHolder;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.MyApp;

public class Vibration 
{
	
	private boolean enabled;
	
	public Vibration(Activity a)
	{
		UserSettings us = new UserSettings(a);
		enabled = us.getVibration();
	}
	
	public void vibrate2()
	{
		vibrateFor(300L);
	}
	
	private void vibrateFor(long timeInMilliseconds)
	{
		if (enabled)
			try
			{
				Vibrator v = (Vibrator) AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(timeInMilliseconds);
			} 
			catch (Exception e) 
			{
				MyApp.reportException(e);
			}
	}

}
