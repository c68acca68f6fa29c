/*
 * Walks the find screen through a round with the watch. Tapping action_find makes the watch ring
 * and turns the label to its end text, and a second tap stops the ringing. Silencing the watch on
 * the watch itself also turns the label back. Once the watch is out of range, a tap only shows the
 * disconnected toast.
 */
package com.jalberio.wear.phone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;

@RunWith(RobolectricTestRunner.class)
public class FindDeviceActivityTest extends ReadyPhone {
    @Test
    public void theFindScreenMakesTheWatchRingAndStopsIt() {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        // startPaired gives a home screen with this watch bound under the given serial, so the
        // find tab can reach it.
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        Phone.deviceTabView(home, R.id.item_find).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(FindDeviceActivity.class.getName(), intent.getComponent().getClassName());
        FindDeviceActivity find = Phone.open(FindDeviceActivity.class, intent);
        TextView action = find.findViewById(R.id.action_find);
        assertEquals(find.getString(R.string.text_settings_find), action.getText().toString());

        action.performClick();
        Phone.until("the watch rings", watch::isRinging, 5_000);
        assertEquals(find.getString(R.string.text_settings_find_end), action.getText().toString());

        Phone.pass(1_000);
        action.performClick();
        Phone.until("the watch stops", () -> !watch.isRinging(), 5_000);
        assertEquals(find.getString(R.string.text_settings_find), action.getText().toString());

        // Silenced on the watch itself, the screen turns back to "find".
        Phone.pass(1_000);
        action.performClick();
        Phone.until("the watch rings again", watch::isRinging, 5_000);
        watch.stopRinging();
        Phone.until("the screen hears of it", () -> find.getString(R.string.text_settings_find).equals(action.getText().toString()), 5_000);

        // Without the watch only a toast answers.
        watch.inRange(false);
        // Leaving range drops the link on the watch's side first; the app's view model notices
        // later, hence the second, longer wait.
        Phone.until("the link lost", () -> !watch.isLinked(), 5_000);
        Phone.until("the app sees it", () -> !ViewModelKi.getDeviceViewModel(find).isConnected(), 10_000);
        Phone.pass(1_000);
        action.performClick();
        Phone.pass(500);
        // This tap does not reach the watch: only the toast answers, and the watch stays silent.
        assertEquals(find.getString(R.string.txt_ble_disconnected), ShadowToast.getTextOfLatestToast());
        assertFalse(watch.isRinging());
    }
}
