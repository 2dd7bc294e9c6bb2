package com.app.twitter;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.app.main.sLog;

public class TwitterRequestTokenTask extends AsyncTask<Void, Void, Void> {
    
    final String tag = getClass ().getName ();

    private Context context;
    private OAuthProvider provider;
    private OAuthConsumer consumer;
    private boolean failed;

    /**
     * We pass the OAuth consumer and provider.
     * 
     * @param context
     *            Required to be able to start the intent to launch the browser.
     * @param provider
     *            The OAuth provider
     * @param consumer
     *            The OAuth consumer
     */
    public TwitterRequestTokenTask(Context context, OAuthConsumer consumer,
	    OAuthProvider provider) {
	this.context = context;
	this.consumer = consumer;
	this.provider = provider;
    }

    /**
     * Retrieve the OAuth Request Token and present a browser to the user to
     * authorize the token.
     */
    @Override
    protected Void doInBackground(Void... params) {
	// Any exception is logged and reported to the user when the task finishes; no browser opens
	// and the task still returns null.
	try {
	    sLog.log(tag, "Retrieving request token from Google servers");
	    // The second argument is the callback URI handed to retrieveRequestToken; the returned string is
	    // opened as the authorize URL.
	    final String url = provider.retrieveRequestToken(consumer,
		    "x-oauthflow-twitter://callback");
	    sLog.log(tag, "Popping a browser with the authorize URL : "
		    + url);
	    // NO_HISTORY keeps the authorize page out of the back stack once the user leaves it.
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
		    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
			    | Intent.FLAG_ACTIVITY_NO_HISTORY
			    | Intent.FLAG_FROM_BACKGROUND);

	    context.startActivity(intent);
	} catch (Exception e) {
	    sLog.log(tag, "Error during OAUth retrieve request token "+e);
	    failed = true;
	}
	return null;
    }

    @Override
    protected void onPostExecute(Void result) {
	if (failed) {
	    Toast.makeText(context, "Twitter login failed. Please check your connection and try again.",
		    Toast.LENGTH_LONG).show();
	}
    }
}
