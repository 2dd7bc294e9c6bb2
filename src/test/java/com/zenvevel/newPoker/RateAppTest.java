package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.user.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A week after the last vote check the lobby asks the server whether the player voted; he has
 * not, so the program asks him to rate the app, and Rate opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RateAppTest {

    @Test
    public void aWeekLaterThePlayerIsAskedToRateTheApp() throws Exception {
        UserSettings settings = new UserSettings(RuntimeEnvironment.getApplication());
        settings.setLastVote(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        Program p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Do you like the game? Please rate it!", 10000));
        p.click("Rate");
        assertTrue(p.waitFor(() -> !p.outside.isEmpty(), 5000));
        assertEquals(Intent.ACTION_VIEW, p.outside.get(0).getAction());
        assertTrue(p.outside.get(0).getDataString().startsWith("market://details?id="));
        assertFalse(p.texts().contains("Do you like the game? Please rate it!"));
        assertTrue(settings.getVote());
        p.close();
    }
}
