// Stand-in for Google Analytics' obfuscated event builder com.google.android.gms.analytics.j (not served),
// called by the lobby listeners: a() builds the hit of an event with its category and action.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class j {
    private final String category;
    private final String action;

    public j(String category, String action) {
        this.category = category;
        this.action = action;
    }

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("hitType", "event");
        hit.put("category", category);
        hit.put("action", action);
        return hit;
    }
}
