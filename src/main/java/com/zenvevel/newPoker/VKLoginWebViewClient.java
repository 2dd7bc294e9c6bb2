package com.zenvevel.newPoker;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands every page the VK sign-in opens to the activity, which ends at the redirect address.
 */
class VKLoginWebViewClient extends WebViewClient {

    final VKLoginActivity activity;

    VKLoginWebViewClient(VKLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.handleAuthUrl(url);
    }
}
