// Stand-in for Google Analytics' obfuscated tracker class com.google.android.gms.analytics.o (not served).
// Tracker extends it, so MyApp's Tracker serves as both.
package com.google.android.gms.analytics;

import java.util.Map;

public class o {
    /** Sends a hit: there is no analytics service, so it goes nowhere. */
    public void a(Map<String, String> hit) {
    }
}
