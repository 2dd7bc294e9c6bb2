// Stand-in for Google Analytics' com.google.android.gms.analytics.GoogleAnalytics (not served on Maven Central):
// no analytics service here, so activity reports go nowhere. e is its obfuscated name in the code.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics extends e {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void reportActivityStart(Activity activity) {
        a(activity);
    }

    public void reportActivityStop(Activity activity) {
        c(activity);
    }
}
