// Stand-in for Google Analytics' com.google.android.gms.analytics.GoogleAnalytics (not served on Maven Central):
// no analytics service here, so activity reports go nowhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Activity start: there is no analytics service to report to. */
    public void reportActivityStart(Activity activity) {
    }

    /** Activity stop: there is no analytics service to report to. */
    public void reportActivityStop(Activity activity) {
    }

    public Logger getLogger() {
        return logger;
    }
}
