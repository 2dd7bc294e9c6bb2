package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.user.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;

/**
 * The notification rules, for a user with a bonus to take: no notification while push notifications are off,
 * none within six hours of the last bonus check, none in the quiet hours (before 10:00 and from
 * 21:00), and one again once these no longer hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationRulesTest {

    @Test
    public void pushSettingSixHoursAndQuietTime() throws Exception {
        Program p = new Program().launch();
        assertTrue(p.waitHere(() -> PlayerState.getInstance().getBet() != 0, 30000));
        UserSettings settings = new UserSettings(p.activity());
        settings.setLastPost(System.currentTimeMillis()); // the daily reminder is not due
        settings.setNotifications(false);
        NotificationTest.atHour(12);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // the timer's first run checks the bonus, but push notifications are off
        assertTrue(p.waitHere(() -> settings.getLastBonus() != 0, 10000));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        settings.setNotifications(true);
        NotificationTimerTask task = new NotificationTimerTask(service, new Handler(Looper.getMainLooper()));
        task.run(); // within six hours of that check
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        long sevenHoursAgo = System.currentTimeMillis() - 7 * 3600000;
        settings.setLastBonus(sevenHoursAgo);
        NotificationTest.atHour(23);
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(sevenHoursAgo, settings.getLastBonus());

        NotificationTest.atHour(12);
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(sevenHoursAgo, settings.getLastBonus());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        p.close();
    }
}
