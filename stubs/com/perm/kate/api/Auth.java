// Stand-in for the VK library's com.perm.kate.api.Auth (not served on Maven Central), a plain sign-in
// stand-in: builds the address of VK's sign-in page and reads the token and user id from the address
// that page redirects to.
package com.perm.kate.api;

import android.net.Uri;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Auth {
    public static final String redirect_url = "https://oauth.vk.com/blank.html";

    /** The rights the VK screens use: posting on the wall. */
    public static String getSettings() {
        return "wall";
    }

    public static String getUrl(String apiId, String settings) {
        return "https://oauth.vk.com/authorize?client_id=" + Uri.encode(apiId) + "&scope=" + Uri.encode(settings)
                + "&redirect_uri=" + Uri.encode(redirect_url) + "&display=touch&response_type=token";
    }

    /** Returns the access token and the user id that the redirect address carries after its '#'. */
    public static String[] parseRedirectUrl(String url) throws Exception {
        Map<String, String> values = new HashMap<String, String>();
        for (String pair : url.substring(url.indexOf('#') + 1).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        String accessToken = values.get("access_token");
        String userId = values.get("user_id");
        if (accessToken == null || userId == null) {
            throw new Exception("The redirect url carries no access_token or user_id");
        }
        return new String[] { accessToken, userId };
    }
}
