/*
 * Runs as a foreground service whose notification shows step, calorie and distance figures.
 * onCreate creates the low-importance channel if it is absent and starts foreground at once with
 * zeros. updateNotification later reposts under the same id to replace the text, and tapping the
 * notification opens HomeActivity.
 */
package com.jalberio.wear.phone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import com.api.btsdk.store.json.BleMotion;
import com.jalberio.wear.phone.R;

/**
 * 保持进程
 */
public class FenceService extends LifecycleService {

    /**
     * Also used as the channel's visible name when the channel is created.
     */
    final String CHANNEL_ID = "ktf-ble";
    /**
     * Shared by startForeground and notify, so updates replace the foreground notification rather
     * than adding a second one.
     */
    final int NOTIFICATION_ID = 2000;

    @Override
    public void onCreate() {
        super.onCreate();
        initNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    Notification buildNotification(int step, int cal, int dis){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.icon);
        builder.setContentTitle(getString(R.string.notify_steps, step));
        // Distance is divided by 1000f before formatting; e.g. dis 2500 is passed as 2.5.
        builder.setContentText(getString(R.string.notify_cal_dis, cal, dis / 1000f));
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent.
        int flag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent = new Intent();
        // Explicit package and class name so the intent targets exactly one activity.
        intent.setClassName("com.jalberio.wear.phone", "com.jalberio.wear.phone.ui.activity.HomeActivity");
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, flag));
        return builder.build();
    }

    private void initNotification() {
        registerNotificationChannel();
        // Called from onCreate so foreground starts at once with an all-zero notification, before
        // any motion data arrives.
        startForeground(NOTIFICATION_ID, buildNotification(0, 0, 0));
    }

    public void updateNotification(BleMotion bleMotion) {
        if (bleMotion != null) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification(bleMotion.getStep(), bleMotion.getCal(), bleMotion.getDis()));
        }
    }

    private void registerNotificationChannel() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Created only once; later runs keep the existing channel and its settings unchanged.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(notificationChannel);
        }
    }
}
