/*
 * Holds the user's bonus timestamps, loaded from UserSettings at construction, and asks the server
 * whether a bonus is pending. The values live in memory afterwards, and setLastBonusTime writes to
 * settings before it updates the field.
 */
package com.app.notifications;

import android.content.Context;

import com.app.server.ServerUrls;
import com.app.user.UserSettings;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class BonusManager {

	private ArrayList<NotificationInfo> notifications = new ArrayList<NotificationInfo>();
	private Context context;
	private long lastCheckTime = 0;
	private long lastBonusTime = 0;
	private long bonusTime = 0;
	private int[] enabledTypes;

	public BonusManager(Context context) {
		UserSettings userSettings = new UserSettings(context);
		lastBonusTime = userSettings.getLastPost();
		enabledTypes = userSettings.getNotificationsPosted();
		bonusTime = userSettings.getLastBonus();
		// A stored bonus time of zero counts as unset and is replaced with the current clock time
		// in milliseconds.
		if(bonusTime == 0){
			bonusTime = System.currentTimeMillis();
		}

		this.context = context;
	}

	// fetch info from network
	public boolean checkUserBonus(int userId) {
		String buildUrl = ServerUrls.getServerUrl()
				+ "/CheckUserBonusServlet?user_id=" + userId;
		boolean shouldRebuild = false;
		try {
			// perform the HTTP GET request
			shouldRebuild = new BonusCheckTask(this).execute(buildUrl).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Restores the interrupt flag cleared by the caught exception. On either exception the
			// method returns false.
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		return shouldRebuild;
	}
	
	public long getLastBonusTime() {
		return lastBonusTime;
	}
	public long getBonusTime() {
		return bonusTime;
	}
	
	public void setLastBonusTime(long lastBonusTime) {
		UserSettings userSettings = new UserSettings(context);
		userSettings.setLastPost(lastBonusTime);
		this.lastBonusTime = lastBonusTime;
	}

}
