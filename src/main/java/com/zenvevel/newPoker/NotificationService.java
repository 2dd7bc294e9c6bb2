package com.zenvevel.newPoker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.app.notifications.BonusManager;
import com.app.user.UserSettings;

import java.util.Timer;

/**
 * Runs in the background and once an hour decides, in NotificationRunnable, whether to remind the
 * user of a bonus (notifications 0 and 1) or of the game (daily notifications 2 to 5).
 */
public class NotificationService extends Service {

    BonusManager notificationHelper;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new BonusManager(this);
        timer = new Timer();
        timer.schedule(new NotificationTimerTask(this, new Handler()), 0, 60 * 60 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Shows notification id, unless the user turned push notifications off in the settings.
     */
    final void notifyById(int id) {
        if (!new UserSettings(this).getNotifications())
            return;
        String message = getResources().getStringArray(R.array.notificationtexts)[id];
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.push)
                .setTicker(message)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(contentIntent)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 1 is LoadService's notification id
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id + 2, notification);
        // the daily ones come once a day
        if (id >= 2)
            notificationHelper.setLastBonusTime(System.currentTimeMillis());
    }
}
