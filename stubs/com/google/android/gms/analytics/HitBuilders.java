// Stand-in for Google Analytics' com.google.android.gms.analytics.HitBuilders (not served on Maven Central):
// builds the parameters of a hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class AppViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hitType", "appview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final String category;
        private final String action;

        public EventBuilder(String category, String action) {
            this.category = category;
            this.action = action;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hitType", "event");
            // These are plain key names, whereas Google Analytics' builder keys the hit with &t,
            // &ec and &ea.
            hit.put("category", category);
            hit.put("action", action);
            return hit;
        }
    }
}
