/*
 * Runs the graphics download as a started service and reports each step to the loading screen
 * through broadcasts with the action the activity listens for. Creation restores a saved progress
 * count, posts a notification and starts phase 1, which passes the folder names of all ports to an
 * image-list task. startSecondPhase runs an image-download task over the pending items.
 * finishLoading marks the store good and the graphics current, sends the final message, removes
 * the notification and stops the service. Every message carries loaded, totalloadsize and the
 * current phase in state.
 */
package com.zenvevel.newPoker;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.loader.DownloadItem;
import com.app.loader.LocalDataStore;
import com.app.loader.PortItem;
import com.app.main.sLog;

import java.util.ArrayList;

public class LoadService extends Service {
	LocalDataStore loader;
	int progressCount = 0;
	public static  NotificationManager notificationManager;
	private int state;
	ArrayList<DownloadItem> pending = new ArrayList<DownloadItem>();

	@Override
	public IBinder onBind(Intent intent) {
		sLog.log("MyLog", "Service onBind");
		// Returning null means no client can bind; the service only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		loader = new LocalDataStore(this);
		sLog.log("MyLog", "Service create "+loader.getStatus());
		initLoading();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sLog.log("MyLog", "Service destroy");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		sLog.log("MyLog", "Service low memory((");
	}

	private void initLoading() {
		if (loader.getStatus().contains("fullloading")) {
			try {
				// A status such as "fullloading 5" gives a count of 5. A missing or non-numeric
				// second word is reported and resets the count to 0.
				progressCount = Integer.parseInt(loader.getStatus().split(" ")[1]);
			} catch (Exception e) {
				progressCount = 0;
				MyApp.reportException(e);
			}
		}

		showNotification();
		startDownload();
	}

	private void startDownload() {
		ArrayList<PortItem> ports = loader.loadPorts();
		String arr[] = new String[ports.size()];
		for (int i = 0; i < ports.size(); i++)
			arr[i] = ports.get(i).getFolder();

		Intent intent = new Intent("android.intent.action.MAIN");
		// A loaded value of -2 is sent at the start of each phase, and -1 is sent by
		// finishLoading. Both go out with the phase's item total.
		intent.putExtra("loaded", -2);
		intent.putExtra("totalloadsize", ports.size());
		intent.putExtra("state", 1);
		state = 1;
		sendBroadcast(intent);

		new ImageListTask(this).execute(arr);
	}

	final void startSecondPhase() {
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.putExtra("loaded", -2);
		intent.putExtra("totalloadsize", pending.size());
		intent.putExtra("state", 2);
		state = 2;
		sendBroadcast(intent);

		ImageDownloadTask task = new ImageDownloadTask(this);
		task.execute(pending);
	}

	final void finishLoading() {
    	loader.setStatus("good");
    	new LocalDataStore(this).setGraphicsCurrent(true);
		sendProgress(-1, 0);
		// Id 1 matches the notify call in showNotification, which onCreate runs before any
		// download starts.
		notificationManager.cancel(1);
		stopSelf();
	}

    private void showNotification() {
    	String message = getResources().getString(R.string.graphupdate)+" "+getResources().getString(R.string.app_name);

    	notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(1, NotificationService.build(this, message, LoadActivity.class));
    }

	/**
	 * One more item of the current phase is done.
	 */
	final void updateProgress() {
		progressCount++;
	}

	final void sendProgress(int i, int totalSize) {
		sLog.log("MyLog", "service sending mess to activity "+i);

		Intent intent = new Intent("android.intent.action.MAIN");
		intent.putExtra("loaded", i);
		intent.putExtra("totalloadsize", totalSize);
		// The state field is included, so every progress message tells the receiver which phase it
		// belongs to.
		intent.putExtra("state", state);
		sendBroadcast(intent);
	}
}
