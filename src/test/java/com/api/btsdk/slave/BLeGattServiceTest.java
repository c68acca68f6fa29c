/*
 * Starts BLeGattService under Robolectric and checks its foreground notification with id 1000. At
 * first that notification shows 0 steps. After a motion is set on the shared DeviceViewModel and
 * event 78 is posted, the same notification shows that motion's steps, calories and distance.
 */
package com.api.btsdk.slave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.api.btsdk.R;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class BLeGattServiceTest {

    @Test
    public void event78PutsTheWatchStepsInTheForegroundNotification() {
        // Started as CoreService starts it.
        BLeGattService service = Robolectric.buildService(BLeGattService.class).create().startCommand(0, 1).get();
        // The shadow records every notification the service posts, keyed by id.
        ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));
        assertEquals(service.getString(R.string.sports_steps, 0),
                notifications.getNotification(1000).extras.getString(Notification.EXTRA_TITLE));

        // As DataReceiver does with the watch's current motion: the motion, then event 78.
        DeviceViewModel vm = ViewModelKi.getDeviceViewModel(service);
        // The distance of 2500 is expected to appear as 2.5 in the text below, i.e. 2500 / 1000.
        vm.setHealthMotion(new Gson().fromJson("{t:1700000000,step:4321,dis:2500,cal:120}", BleMotion.class));
        vm.setBleEvent(new BleEvent(78));
        // Runs what was posted to the main looper, so the service's reaction to event 78 has
        // happened before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = notifications.getNotification(1000);
        assertEquals(service.getString(R.string.sports_steps, 4321), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(service.getString(R.string.sports_effect, 120, 2.5f), shown.extras.getString(Notification.EXTRA_TEXT));
        // One notification in all shows that the update replaced notification 1000 instead of
        // posting another.
        assertEquals(1, notifications.size());
    }
}
