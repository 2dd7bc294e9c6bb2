// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (not served on Maven Central):
// it is also the obfuscated o, so the one tracker MyApp makes serves callers of both names.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker extends o {
    public void send(Map<String, String> hit) {
        a(hit);
    }
}
