/*
 * Completes an OAuth exchange in the background. It takes the verifier from the callback URI,
 * trades it for an access token, and stores the token and secret in shared preferences. It then
 * finishes the calling activity with them as result extras, or with a cancelled result if any
 * exception is thrown.
 */
package com.zenvevel.newPoker;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.app.main.sLog;

public class OAuthAccessTokenTask extends AsyncTask<Uri, String, Void> {

    final PrepareRequestTokenActivity activity;
    private Context context;
    private OAuthConsumer consumer;
    private OAuthProvider provider;
    private SharedPreferences prefs;

    @Override
    protected Void doInBackground(Uri... uris) {
        return saveAccessToken(uris);
    }

    public OAuthAccessTokenTask(PrepareRequestTokenActivity activity, Context context, OAuthConsumer consumer, OAuthProvider provider, SharedPreferences prefs) {
        this.activity = activity;
        this.context = context;
        this.consumer = consumer;
        this.provider = provider;
        this.prefs = prefs;
    }

    protected Void saveAccessToken(Uri... uriStrings){
        Uri uri = uriStrings[0];
        // getQueryParameter returns null when the URI has no oauth_verifier. That null is still
        // passed to the provider, and any exception that follows ends in the catch below.
        String verifier = uri.getQueryParameter("oauth_verifier");
        try {
            // Get the token
            provider.retrieveAccessToken(consumer, verifier);
            // Store the token and secret
            SharedPreferences.Editor e = prefs.edit();
            e.putString("oauth_token", consumer.getToken());
            e.putString("oauth_token_secret", consumer.getTokenSecret());
            // commit writes synchronously before returning, so the reads that follow come from the
            // stored copy. Each read falls back to an empty string when its key is missing.
            e.commit();
            String token = prefs.getString("oauth_token", "");
            String secret = prefs.getString("oauth_token_secret", "");
            consumer.setTokenWithSecret(token, secret);

            Intent i = new Intent();
            i.putExtra("token", token);
            i.putExtra("secret", secret);
            // The result is set before finish, so the caller receives RESULT_OK together with the
            // token and secret extras.
            activity.setResult(Activity.RESULT_OK, i);

            activity.finish();

            sLog.log(activity.tag, "OAuth - Access Token Retrieved");

        } catch (Exception e) {
            // Any failure is logged, and the activity is finished with a cancelled result.
            sLog.log(activity.tag, "OAuth - Access Token Retrieval Error" + e);
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
        return null;
    }
}
