/*
 * Decides on each run whether to show a notification through the service, using the local hour and
 * stored timestamps. It sends a bonus reminder at most once every six hours, and a daily one
 * inside two time windows.
 */
package com.zenvevel.newPoker;

import com.app.main.sLog;
import com.app.user.UserSettings;

import java.util.Calendar;

import simple_client.models.PlayerState;

class NotificationRunnable implements Runnable {

    final NotificationTimerTask task;

    NotificationRunnable(NotificationTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.
        sLog.log("notification", "hod=" + calendar.get(Calendar.HOUR_OF_DAY) + " g=" + calendar.get(Calendar.ZONE_OFFSET));
        // This is the zone offset in whole hours, truncated. At UTC+3 it is 3, which makes the
        // windows below hours 21–22 and 10–11, and only 10–11 also pass the outer check.
        int diff = calendar.get(Calendar.ZONE_OFFSET)/3600000;
        if (calendar.get(Calendar.HOUR_OF_DAY) > 9 && calendar.get(Calendar.HOUR_OF_DAY) < 21) { // 10:00 - 20:59
            if (new UserSettings(task.service).getLastBonus() + 3600000*6 < System.currentTimeMillis()) {
                (new UserSettings(task.service)).setLastBonus(System.currentTimeMillis());
                if (task.service.notificationHelper.checkUserBonus(PlayerState.getInstance().getBet())) {
                    // Rounds a value in [0, 1) to 0 or 1, picking one of two ids.
                    int base = (int) Math.round(Math.random());
                    task.service.notifyById(base);
                }
            }
            // display daily notifications
            if (( (calendar.get(Calendar.HOUR_OF_DAY) > 17+diff) && (calendar.get(Calendar.HOUR_OF_DAY) < 20+diff) ) || ( (calendar.get(Calendar.HOUR_OF_DAY) > 6+diff) && (calendar.get(Calendar.HOUR_OF_DAY) < 9+diff) )) {
                if (task.service.notificationHelper.getLastBonusTime() + 24 * 3600 * 1000 < System.currentTimeMillis()) {
                    // Rounds a value in [2, 5) to an id from 2 to 5. Ids 2 and 5 are half as
                    // likely as 3 and 4.
                    int base = (int) Math.round(2 + Math.random() * 3);
                    task.service.notifyById(base);
                }
            }
        }
    }
}
