/*
 * Checks that launching the program and an ACTION_BOOT_COMPLETED broadcast each record a start of
 * NotificationService, and that a service created from such a start posts a notification whose
 * ticker is one of the first two notificationtexts entries and which opens SplashActivity. atHour
 * sets the hour by moving the JVM's default time zone, and notificationServices reads the service
 * starts Robolectric recorded; NotificationRulesTest uses both. The waits use waitHere, which runs
 * queued work on the main looper without bringing up the activities the program starts.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;

/**
 * The start and a reboot start NotificationService; its timer asks the stand-in's
 * CheckUserBonusServlet whether the user has a bonus to take, and tells of it in a notification that
 * opens the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTest {

    @Test
    public void startedServiceTellsOfTheBonusTheStandInHolds() throws Exception {
        // Noon is the hour at which NotificationRulesTest sees a notification posted; it is set
        // before launch so the program reads that hour from the start.
        atHour(12);
        Application app = RuntimeEnvironment.getApplication();
        Program p = new Program().launch();
        // Launching alone records one NotificationService start; the boot broadcast must raise the
        // count to two.
        assertTrue(p.waitHere(() -> notificationServices(app).size() == 1, 10000));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(p.waitHere(() -> notificationServices(app).size() == 2, 5000));

        // logged in; the lobby that takes the day's bonus is not up yet
        assertTrue(p.waitHere(() -> PlayerState.getInstance().getBet() != 0, 30000));
        // Only create() is called on the service built from the first recorded start, so it gets
        // no onStartCommand.
        Robolectric.buildService(NotificationService.class, notificationServices(app).get(0)).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first two entries of notificationtexts count as bonus texts; a notification
        // with another ticker does not end the wait.
        List<String> bonusTexts = Arrays.asList(app.getResources().getStringArray(R.array.notificationtexts)).subList(0, 2);
        assertTrue(p.waitHere(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> bonusTexts.contains(n.tickerText.toString())), 10000));
        // get() cannot fail here, since the wait above already found a matching notification.
        Notification shown = shadowOf(manager).getAllNotifications().stream().filter(n -> bonusTexts.contains(n.tickerText.toString())).findFirst().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        p.close();
    }

    /**
     * Keeps, in recorded order, only starts whose explicit component is NotificationService;
     * intents with no component are skipped.
     */
    static List<Intent> notificationServices(Application app) {
        return shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent() != null && NotificationService.class.getName().equals(i.getComponent().getClassName())).toList();
    }

    /** Puts the clock the program reads at this hour of the day. */
    static void atHour(int hour) {
        // The double modulo keeps a negative difference in 0..23, e.g. target 2 at UTC 20 gives
        // (-18 % 24 + 24) % 24 = 6.
        int offset = ((hour - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 24) % 24;
        // Offsets above 12 become negative so the zone stays between GMT-11 and GMT+12, e.g.
        // target 23 at UTC 8 gives 15, so GMT-09:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
    }
}
