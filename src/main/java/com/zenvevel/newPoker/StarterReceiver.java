/*
 * Broadcast receiver that logs and starts NotificationService for every intent it receives; which
 * broadcasts arrive depends on how it is registered.
 */
package com.zenvevel.newPoker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.main.sLog;

public class StarterReceiver extends BroadcastReceiver{
	   @Override
	   public void onReceive(Context context, Intent intent) {
	      sLog.log("After boot", "Receiver get message. " + this.getClass());
	      context.startService(new Intent(context, NotificationService.class));
	   }
}
