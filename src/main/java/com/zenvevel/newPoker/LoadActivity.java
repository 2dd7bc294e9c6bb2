/*
 * Shows a full-screen loading view while the game graphics are brought up to date, then hands over
 * to the splash screen. Each resume checks the local store: if the graphics are current it moves
 * on at once; otherwise it starts a repeating timer task and the load service. A receiver for the
 * service's progress broadcasts is registered on each resume and unregistered on each pause, and
 * the timer is cancelled on pause.
 */
package com.zenvevel.newPoker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.app.loader.LocalDataStore;
import com.app.ui.LoadingView;

import java.util.Timer;

public class LoadActivity extends Activity {
	LoadingView loadView;
	private Timer timer;
	private BroadcastReceiver receiver;
	private LoadActivity activity;
	int progress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();

		activity = this;
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		loadView = new LoadingView(this, display.getWidth(), display.getHeight());

		RelativeLayout.LayoutParams senderViewPar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		loadView.setLayoutParams(senderViewPar);
		loadView.setTotalSize(0);
		setContentView(loadView);
	}

	@Override
    protected void onResume() {
    	super.onResume();

    	if (new LocalDataStore(this).isGraphicsCurrent())
    		onLoaded();
    	else {
	    	startTimer();
    		startLoadService();
    	}

    	IntentFilter intentFilter = new IntentFilter("android.intent.action.MAIN");
		receiver = new LoadProgressReceiver(this);
		// Registered as not exported, so only this app's broadcasts reach it. The action matches
		// the one LoadService sends.
		registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

	@Override
    protected void onPause() {
    	super.onPause();
    	stopTimer();
    	// Pairs with the registerReceiver call in onResume, so each pause removes the receiver
    	// that the previous resume added.
    	unregisterReceiver(receiver);
    }

    final void onLoaded() {
    	// The graphics are in place: the start goes on from the splash.
    	startActivity(new Intent(this, SplashActivity.class));
    	finish();
    }

	private void startLoadService() {
		startService(new Intent(this, LoadService.class));
    }

    private void stopTimer() {
    	try {
	    	timer.cancel();
    	} catch (Exception e) { MyApp.reportException(e); }
    }

    private void startTimer() {
    	timer = new Timer();
    	// The first run is at once, then every 10 seconds (10*1000 ms) until stopTimer cancels it
    	// on pause.
    	timer.schedule(new LoadTimeoutTask(this), 0, 10*1000);
    }

	private Runnable updateTask = new LoadAdviceTask(this);

    final void postUpdate() {
    	loadView.post(updateTask);
    }
}
