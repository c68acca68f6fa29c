/*
 * Listens to notifications posted on the phone and forwards the title and text of those from
 * selected packages to the connected device. onNotificationPosted filters by the stored package
 * set and a duplicate check. sendNotification then wraps the pair as JSON in a BleEvent handed to
 * the shared DeviceViewModel. When the listener is disconnected, the service asks the system to
 * rebind it.
 */
package com.jalberio.wear.phone.service;

import android.app.Notification;
import android.content.ComponentName;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.NotifyInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.google.gson.Gson;

import java.util.Set;

/**
 * 通知监控
 */
public class NotificationMonitorService extends NotificationListenerService {

    DeviceViewModel deviceViewModel;
    /**
     * Text of the last notification from a forwarded package, used to skip a repeat of the same
     * text.
     */
    String lastMsg = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("Monitor", "NotificationMonitor onCreate");
        deviceViewModel = ViewModelKi.getDeviceViewModel(getApplicationContext());
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            Notification notification = sbn.getNotification();
            Bundle extras = notification.extras;
            String pkg = sbn.getPackageName();
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence textSeq = extras.getCharSequence(Notification.EXTRA_TEXT);
            String text = textSeq == null ? null : textSeq.toString();
            // Forwards only when listening is enabled, the package is in the saved "notify_pkg"
            // set and its name does not contain "jalberio".
            Set<String> pkgs = SpApi.decodeStringSet("notify_pkg");
            if (SpApi.isNotificationListening()
                    && pkgs.contains(pkg)
                    && !pkg.contains("jalberio")) {
                Logger.d("Monitor", "Notification posted " + title + " & " + text + " > " + pkg);
                // Skips a posting whose text equals the previous one, so two updates that both
                // read hi are sent once; null titles are not sent.
                if (title != null && !TextUtils.equals(lastMsg, text)) {
                    sendNotification(title.toString(), text);
                }
                // Updated even when nothing was sent, so a skipped null-title posting still counts
                // for the duplicate check.
                lastMsg = text;
            }
        } catch (Throwable e) {
            Logger.e("Monitor", "error >> " + e.toString());
        }
    }

    private boolean isConnected() {
        return deviceViewModel.isConnected();
    }

    void sendNotification(String title, String notification){
        // Null or empty text is dropped even when a title is present.
        if (TextUtils.isEmpty(notification)) return;
        if (isConnected()) {
            Gson gson = new Gson();
            NotifyInfo notifyInfo = new NotifyInfo(title, notification);
            // Event code 100 carries the JSON of the title and text pair.
            deviceViewModel.setBleEvent(new BleEvent(100, gson.toJson(notifyInfo)));
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.d("Monitor", "onListenerConnected");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.d("Monitor", "onListenerDisconnected");
        // Requests that the system reconnect this listener after it has been cut off.
        requestRebind(new ComponentName(this, NotificationMonitorService.class));
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
