// Stand-in for Flurry's analytics agent com.flurry.android.FlurryAgent (not served on Maven Central):
// no analytics service here, so sessions are reported nowhere.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
