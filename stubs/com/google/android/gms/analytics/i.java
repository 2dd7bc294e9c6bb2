// Stand-in for Google Analytics' obfuscated class com.google.android.gms.analytics.i (not served), the name
// LobbyActivity and GameTable give HitBuilders.AppViewBuilder; a() builds the hit.
package com.google.android.gms.analytics;

import java.util.Map;

public class i extends HitBuilders.AppViewBuilder {
    public Map<String, String> a() {
        return build();
    }
}
