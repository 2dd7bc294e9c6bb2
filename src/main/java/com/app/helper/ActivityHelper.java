/*
 * Declares handleActivity, a static method that takes an activity and does nothing with it.
 */
package com.app.helper;

import android.app.Activity;

public class ActivityHelper {

	public static void handleActivity(Activity activity){
	}
}
