// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (not served on Maven Central).
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    /** Sends a hit: there is no analytics service, so it goes nowhere. */
    public void send(Map<String, String> hit) {
    }
}
