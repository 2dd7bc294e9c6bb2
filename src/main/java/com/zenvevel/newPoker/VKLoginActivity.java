/*
 * Shows the VK authorization page in a WebView and turns the redirect into an activity result
 * carrying the access token and user id.
 */
package com.zenvevel.newPoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.app.main.sLog;
import com.perm.kate.api.Auth;
import com.perm.kate.api.sample.Constants;

public class VKLoginActivity extends Activity{
	WebView webView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		
		webView=(WebView) findViewById(R.id.vkontakteview);
		webView.getSettings().setJavaScriptEnabled(true);
		// The cache and all cookies are wiped, so an earlier session's cookies are not reused on
		// the login page.
		webView.clearCache( true );
		webView.setWebViewClient(new VKLoginWebViewClient(this));

        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
		
		String url = Auth.getUrl(Constants.API_ID, Auth.getSettings());
		webView.loadUrl(url);
	}
	
	final void handleAuthUrl(String url)
	{
		try{
			if (url!=null)
			{
				// the redirect url carries the access token, so only its prefix is logged
				sLog.log("Kate.LoginActivity", "url="+(url.startsWith(Auth.redirect_url) ? Auth.redirect_url : url));
				// Only a URL starting with the redirect URL ends the activity. Without an error
				// parameter it returns the token and user id with RESULT_OK; with one it finishes
				// without setting a result, so the caller gets RESULT_CANCELED.
				if (url.startsWith(Auth.redirect_url)){
					if (!url.contains("error=")){
						String[] rez = Auth.parseRedirectUrl(url);
						Intent intent = new Intent();
						intent.putExtra("token", rez[0]);
						intent.putExtra("user_id", Long.parseLong(rez[1]));
						setResult(RESULT_OK, intent);
					}
					finish();
				}
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
}
