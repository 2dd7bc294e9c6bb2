// Stand-in for Google Analytics' obfuscated class com.google.android.gms.analytics.e (not served), the name
// LobbyActivity gives GoogleAnalytics: a(Context) gets the instance, a/c report an activity's start/stop.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class e {
    private final Logger logger = new Logger();

    public static e a(Context context) {
        return GoogleAnalytics.getInstance(context);
    }

    /** Activity start: there is no analytics service to report to. */
    public void a(Activity activity) {
    }

    /** Activity stop: there is no analytics service to report to. */
    public void c(Activity activity) {
    }

    public Logger d() {
        return logger;
    }

    public static class Logger {
        /** Sets the log level; this stand-in writes no log. */
        public void a(int level) {
        }
    }
}
