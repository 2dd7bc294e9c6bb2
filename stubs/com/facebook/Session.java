// Stand-in for the Facebook SDK's com.facebook.Session (not served on Maven Central): a plain sign-in
// stand-in that never opens a session, so there is no active session and no access token.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
    public static Session getActiveSession() {
        return null;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isOpened() {
        return false;
    }

    public String getAccessToken() {
        return null;
    }
}
