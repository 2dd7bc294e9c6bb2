package com.zenvevel.newPoker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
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
     * The program's notification with this text; a tap on it opens the activity given.
     */
    static Notification build(Context context, String message, Class<?> opens) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, opens), PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(context.getApplicationContext())
                .setSmallIcon(R.drawable.push)
                .setTicker(message)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(contentIntent)
                .build();
    }

    /**
     * Shows notification id, unless the user turned push notifications off in the settings.
     */
    final void notifyById(int id) {
        if (!new UserSettings(this).getNotifications())
            return;
        String message = getResources().getStringArray(R.array.notificationtexts)[id];
        Notification notification = build(this, message, SplashActivity.class);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 1 is LoadService's notification id
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id + 2, notification);
        // the daily ones come once a day
        if (id >= 2)
            notificationHelper.setLastBonusTime(System.currentTimeMillis());
    }
}
