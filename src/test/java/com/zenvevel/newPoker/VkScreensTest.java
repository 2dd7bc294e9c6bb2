/*
 * Authorizes through the login screen's web view with a simulated token redirect, checks the saved
 * Account, posts a message and waits for the post thread, then logs out and checks that the token
 * is cleared.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.perm.kate.api.Auth;
import com.perm.kate.api.sample.Account;
import com.perm.kate.api.sample.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The VK screens authorize through VK's sign-in page (its redirect carries the token), keep
 * the account, post to the wall (the VK stand-in reaches no VK, so the post fails and the message
 * stays) and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class VkScreensTest {

    @Test
    public void authorizesPostsAndLogsOut() throws Exception {
        VKMainActivity main = Robolectric.buildActivity(VKMainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.post).getVisibility());
        main.findViewById(R.id.authorize).performClick();

        // Robolectric does not run the started activity, so the login screen is built from the
        // recorded intent, and its result is passed back later with receiveResult.
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        VKLoginActivity login = Robolectric.buildActivity(VKLoginActivity.class, toLogin).setup().get();
        WebView page = login.findViewById(R.id.vkontakteview);
        assertEquals(Auth.getUrl(Constants.API_ID, Auth.getSettings()), shadowOf(page).getLastLoadedUrl());
        // Calling onPageStarted directly plays the redirect that the sign-in page would make; the
        // fragment's access_token and user_id are the values read back from the Account below.
        shadowOf(page).getWebViewClient().onPageStarted(page, Auth.redirect_url + "#access_token=vk-token&expires_in=86400&user_id=42", null);
        assertTrue(login.isFinishing());
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        // A fresh Account restored from the main screen shows what was saved, not what the screen
        // holds in memory.
        Account saved = new Account();
        saved.restore(main);
        assertEquals("vk-token", saved.access_token);
        assertEquals(42, saved.user_id);
        assertEquals(View.GONE, main.findViewById(R.id.authorize).getVisibility());
        EditText message = main.findViewById(R.id.message);
        message.setText("Hello");
        main.findViewById(R.id.post).performClick();
        // The loop polls every 20 ms, for at most 5 seconds, until no VKPostThread is alive; the
        // main looper is then idled so that anything the post queued for the UI runs before the
        // message is checked.
        long deadline = System.currentTimeMillis() + 5000;
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof VKPostThread) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", message.getText().toString());

        main.findViewById(R.id.logout).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.authorize).getVisibility());
        saved.restore(main);
        assertNull(saved.access_token);
    }
}
