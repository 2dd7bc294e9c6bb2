/*
 * Receiver that forwards load progress from broadcast intents to the LoadActivity. The "loaded"
 * extra chooses the branch. A positive value is the loaded size. -2 resets the loaded size to 0
 * with new totals, and -1 calls onLoaded. Any other value, including 0 or a missing extra (read as
 * -13), changes nothing.
 */
package com.zenvevel.newPoker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.main.sLog;

class LoadProgressReceiver extends BroadcastReceiver {
    final LoadActivity activity;

    LoadProgressReceiver(LoadActivity loadactivity) {
        super();
        activity = loadactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i;
        i = intent.getIntExtra("loaded", -13);
        sLog.log("MyLog", (new StringBuilder()).append("receive intent ").append(i).toString());
        if(i > 0)
        {
        	// The value is stored in activity.progress before the view is updated, so that field
        	// always holds the last positive size received.
        	activity.progress = i;
        	// Missing extras fall back to a total of 1000 and state 2. For example, loaded=250
        	// with no totalloadsize shows 250 out of 1000.
        	activity.loadView.setTotalSize(intent.getIntExtra("totalloadsize", 1000));
            activity.loadView.setState(intent.getIntExtra("state", 2));
            activity.loadView.setLoadedSize(activity.progress);
        } else
        {
            switch(i)
            {
            case -2: 
            	activity.loadView.setTotalSize(intent.getIntExtra("totalloadsize", 1000));
            	activity.loadView.setLoadedSize(0);
            	activity.loadView.setState(intent.getIntExtra("state", 2));
                return;

            case -1: 
            	activity.onLoaded();
                return;
            }
            return;
        }
    }
}
