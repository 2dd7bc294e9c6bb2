// Stand-in for Google Analytics' com.google.android.gms.analytics.Logger (not served on Maven Central).
package com.google.android.gms.analytics;

public class Logger {
    /** Sets the log level; this stand-in writes no log. */
    public void setLogLevel(int level) {
    }
}
