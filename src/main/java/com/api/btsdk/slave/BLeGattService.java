/*
 * Foreground service that owns the Bluetooth connector and the phone-side helpers, shows a step
 * summary and geofence alerts as notifications, and shows toasts. onCreate builds the media
 * helper, the connector and the telephony listener, then starts in the foreground with an all-zero
 * summary. Clients bind to get the service object through LocalBinder and call the forwarding
 * methods, which pass commands and runnables to the connector and quietly do nothing if it is
 * absent. Unbinding closes the connector, and destroying the service stops the telephony listener.
 */
package com.api.btsdk.slave;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import com.api.btsdk.R;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.misc.FencePoint;
import com.api.btsdk.serve.MediaServe;
import com.api.btsdk.spec.BleRequestCallback;
import com.api.btsdk.spec.BleResponse;
import com.api.btsdk.store.RemoteApi;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.json.BleMotion;

public class BLeGattService extends LifecycleService implements BleRequestCallback {
    private static final String TAG = BLeGattService.class.getSimpleName();

    private final IBinder mBinder = new LocalBinder();
    private Handler uiSHander;

    private BleConnector bleConnector;
    /**
     * Static, so other classes read it through getFilesPath without holding the service;
     * setFilesPath replaces the default for the whole process.
     */
    private static String filesDirPath = "/data/user/0/com.jalberio.wear.phone/files";

    /**
     * Flag that callers set to mark an over-the-air update in progress; this class only stores it.
     */
    private boolean isOtaStart;

    public boolean isOtaStart() {
        return isOtaStart;
    }

    public void setOtaStart(boolean otaStart) {
        isOtaStart = otaStart;
    }

    /**
     * False when no connector exists; otherwise the connector's own block flag.
     */
    public boolean isBlock() {
        return bleConnector != null && bleConnector.isBleBlock;
    }

    public void setBleBlock(boolean bleBlock) {
        if (bleConnector != null)
            bleConnector.isBleBlock = bleBlock;
    }

    public class LocalBinder extends Binder {
        public BLeGattService getService() {
            return BLeGattService.this;
        }
    }

    /**
     * Called when a request completes. It reports back by sending code 24 to the connector and
     * does not use the response itself.
     */
    @Override
    public void onRequestEnd(BleResponse response) {
        if (bleConnector != null)
            bleConnector.send(24);
    }

    public void post(Runnable runnable) {
        if (bleConnector != null)
            bleConnector.post(runnable);
    }

    public void removeCallbacks(Runnable runnable) {
        if (bleConnector != null)
            bleConnector.removeCallbacks(runnable);
    }

    public void post(Runnable runnable, long delay) {
        if (bleConnector != null)
            bleConnector.post(runnable, delay);
    }

    public void send(int i) {
        if (bleConnector != null)
            bleConnector.send(i);
    }

    public void send(int i, Object object) {
        if (bleConnector != null)
            bleConnector.send(i, object);
    }

    public void sendDelay(int i, Object object) {
        if (bleConnector != null)
            bleConnector.sendDelay(i, object);
    }

    public void send(int i, long j) {
        if (bleConnector != null)
            bleConnector.send(i, j);
    }

    /**
     * super.onBind is still called so the lifecycle owner records the bind; its result is
     * discarded, and the local binder is returned instead.
     */
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return mBinder;
    }

    /**
     * Closing here ends the connector once clients unbind, even if the service keeps running in
     * the foreground.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * The helpers exist before startForeground is called. The handler is created last, on the
     * thread running onCreate, and showToast posts to it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initRegister();
        initNotification();
        Logger.e(TAG, "onCreate - initialize ble gatt service.");
        uiSHander = new Handler();
    }

    public void setBleEvent(BleEvent bleEvent) {
        if (bleConnector != null)
            bleConnector.setBleEvent(bleEvent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e(TAG, "onStartCommand.");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * MediaServe is not kept in a field; its constructor registers the instance statically, and
     * that is how BLE responses reach it.
     */
    void initRegister() {
        new MediaServe(this);
        bleConnector = new BleConnector(this);
        teleListener = new TeleListener(this);
    }

    TeleListener teleListener;

    @Override
    public void onDestroy() {
        teleListener.onStop(this);
        super.onDestroy();
    }

    public void close() {
        bleConnector.close();
    }

    final String CHANNEL_ID = "ktf-ble";

    /**
     * Builds the ongoing summary shown under id 1000; the distance is divided by 1000 for display,
     * so 2500 becomes 2.5.
     */
    Notification buildNotification(int step, int kal, int dis) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_logo);
        builder.setContentTitle(getString(R.string.sports_steps, step));
        builder.setContentText(getString(R.string.sports_effect, kal, (float) dis / 1000.0f));
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));
        builder.setOngoing(true);

        // From Android S the platform requires a PendingIntent to state its mutability, so
        // FLAG_IMMUTABLE is added there; FLAG_UPDATE_CURRENT refreshes an existing matching
        // intent.
        int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            intentFlags |= PendingIntent.FLAG_IMMUTABLE;

        Intent mIntent = new Intent();
        // Targets an activity in a fixed companion package by explicit class name, so tapping the
        // notification opens it only when that app is installed.
        mIntent.setClassName("com.jalberio.wear.phone", "com.jalberio.wear.phone.ui.activity.HomeActivity");
        builder.setContentIntent(PendingIntent.getActivity(this, 0, mIntent, intentFlags));
        return builder.build();
    }

    /**
     * Fence alerts share the channel with the summary but are posted under id 2000, so they
     * replace each other without touching the step notification.
     */
    Notification buildFenceNotification(String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_logo);
        builder.setContentTitle("地理围栏");
        builder.setContentText(text);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));

        int intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            intentFlags |= PendingIntent.FLAG_IMMUTABLE;

        Intent mIntent = new Intent("UI.action.fence");
        mIntent.setClassName("com.jalberio.wear.phone", "com.jalberio.wear.phone.ui.activity.SSActivity");
        builder.setContentIntent(PendingIntent.getActivity(this, 0, mIntent, intentFlags));
        return builder.build();
    }

    private void initNotification() {
        registerNotificationChannel();
        // A foreground service must post its notification soon after it starts; zero counts show
        // until updateNotification replaces them under the same id.
        startForeground(1000, buildNotification(0, 0, 0));
    }

    /**
     * Reposts under the foreground id 1000, so the ongoing summary is updated in place; a null
     * motion is ignored.
     */
    public void updateNotification(BleMotion motion) {
        if (motion != null) {
            NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notifyManager.notify(1000, buildNotification(motion.getStep(), motion.getCal(), motion.getDis()));
        }
    }

    /**
     * Distance from the previous fix, used only to detect the move from outside the fence back
     * inside; it starts at 0, so a first fix inside the fence posts nothing.
     */
    private double fenceDistance = 0.0;

    public void updateFenceNotification(int latitude, int longitude) {
        int mId = 2000;//类似该条通知的 ID
        NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        FencePoint fencePoint = SpApi.getFencePoint();
        // Without a saved fence the user is only prompted to set one, and fenceDistance is not
        // updated.
        if (fencePoint != null) {
            // Coordinates arrive as integers in millionths of a degree, so 39904200 becomes
            // 39.9042.
            float lat = latitude / 1000000.0f;
            float lng = longitude / 1000000.0f;
            // The distance from getDistance for this point is truncated to an int so it can be
            // compared with the radius.
            int distance = (int) RemoteApi.single().getDistance(lat, lng);
            // Outside the fence, every such fix reposts the alert and toasts the excess: radius
            // 500 and distance 620 gives 120.
            if (distance > fencePoint.radius) {
                String text = getString(R.string.toast_fence_exceed_prompt, (distance - fencePoint.radius));
                notifyManager.notify(mId, buildFenceNotification(text));
                showToast(text);
            }
            else if (fenceDistance > fencePoint.radius) {
                String text = "已进入地理围栏范围！";
                notifyManager.notify(mId, buildFenceNotification(text));
            }
            fenceDistance = distance;
        } else {
            notifyManager.notify(mId, buildFenceNotification("请先设置地理围栏！"));
        }
    }

    private void registerNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Created only when absent; minimum importance with lights and vibration off keeps the
        // ongoing notifications quiet.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private Toast sToast;

    /**
     * The toast is created on the handler's thread rather than the caller's, and any toast still
     * showing is cancelled first so messages do not queue up.
     */
    public void showToast(String msg) {
        uiSHander.post(new Runnable() {
            @Override
            public void run() {
                if (sToast != null)
                    sToast.cancel();

                sToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    public static String getFilesPath() {
        return filesDirPath;
    }
    public static void setFilesPath(String filesDirPath) {
        BLeGattService.filesDirPath = filesDirPath;
    }
}
