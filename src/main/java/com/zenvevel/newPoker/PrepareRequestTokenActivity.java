package com.zenvevel.newPoker;

import android.app.Activity;

/**
 * The Twitter sign-in screen that OAuthAccessTokenTask returns the access token to, as this
 * activity's result. Nothing in the program opens it.
 */
public class PrepareRequestTokenActivity extends Activity {

    final String tag = getClass().getName();
}
