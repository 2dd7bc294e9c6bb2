/*
 * Process-wide static holder for the current Android context, an activity id and a server handle.
 * Other classes in this package read the context through getContext and cast it to the foreground
 * BasePopupActivity.
 */
package com.app.server;

import android.content.Context;

import com.app.resources.ActivityID;

public class AppContextHolder {
    public static ServerHandle serverHandle = null;

    public synchronized static void setContext(Context context){
        AppContextHolder.context = context;
    }

    public static Context context = null;

    public static void setActivityId(ActivityID activityId){

        AppContextHolder.activityId = activityId;

    }

    public static ActivityID activityId = null;
    public synchronized static Context getContext(){
        return context;
    }
}
