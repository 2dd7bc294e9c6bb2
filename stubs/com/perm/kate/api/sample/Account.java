// Stand-in for the VK library sample's com.perm.kate.api.sample.Account (not served on Maven Central):
// the signed-in VK account, kept in the app's shared preferences.
package com.perm.kate.api.sample;

import android.content.Context;
import android.content.SharedPreferences;

public class Account {
    public String access_token;
    public long user_id;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("vk_account", Context.MODE_PRIVATE);
    }

    public void save(Context context) {
        preferences(context).edit().putString("access_token", access_token).putLong("user_id", user_id).commit();
    }

    public void restore(Context context) {
        SharedPreferences preferences = preferences(context);
        access_token = preferences.getString("access_token", null);
        user_id = preferences.getLong("user_id", 0);
    }
}
