/*
 * Drives the scan screen that HomeActivity opens for a result. One test pairs the watch picked
 * from the list; the other lets a scan find nothing. Both use the Watch and Phone helpers and the
 * account server inherited from ReadyPhone.
 */
package com.jalberio.wear.phone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.SpApi;
import com.jalberio.wear.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;

@RunWith(RobolectricTestRunner.class)
public class BleConnectActivityTest extends ReadyPhone {
    /** The list's rows, as name and address. */
    static String rows(BleConnectActivity screen) {
        // Only rows the list has laid out are counted, so the string holds what is on screen. For
        // example, one watch gives NAME + " " + MAC + ";" and an empty list gives "".
        RecyclerView list = screen.findViewById(R.id.device_list_recycler_view);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.bt_content_name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.bt_content_mac)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void pairsTheWatchPickedFromTheScanList() {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        // A second device is in range, but the expected row list below leaves it out, so the
        // screen must drop it from its results.
        Watch.install("Speaker X", "C0:FF:EE:00:00:09");
        HomeActivity home = Phone.open(HomeActivity.class, null);
        Phone.deviceTabView(home, R.id.action_add_hand).performClick();
        // Tapping add starts the scan screen for a result, and the test then opens this intent as
        // the real screen.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BleConnectActivity.class.getName(), intent.getComponent().getClassName());

        BleConnectActivity screen = Phone.open(BleConnectActivity.class, intent);
        Phone.until("the watch listed", () -> !rows(screen).isEmpty(), 5_000);
        assertEquals(LinkerActivityTest.NAME + " " + LinkerActivityTest.MAC + ";", rows(screen));

        ((RecyclerView) screen.findViewById(R.id.device_list_recycler_view)).getChildAt(0).performClick();
        // Picking the first row binds that watch, and the screen finishes once the bind ends; the
        // bind can take a while, hence the 20 s limit.
        Phone.until("the watch bound", screen::isFinishing, 20_000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(SpApi.isBleBound());
        assertEquals("00000001", watch.boundId());
        // The bind is also recorded on the account server, under its first user's first device.
        assertEquals(LinkerActivityTest.MAC, server.users().get(0).devices().get(0).mac());
    }

    @Test
    public void aScanThatFindsNoWatchSaysSo() {
        HomeActivity home = Phone.open(HomeActivity.class, null);
        // No watch is installed in this test, so the scan has nothing to find. The switch menu
        // entry opens the same screen for a result.
        shadowOf(home).clickMenuItem(R.id.menu_switch);
        BleConnectActivity screen = Phone.open(BleConnectActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_layout).getVisibility());

        TextView hint = screen.findViewById(R.id.tv_hint);
        // The hint appears only when the scan gives up, and the loading layout goes away at the
        // same time.
        Phone.until("the scan ended", () -> hint.getVisibility() == View.VISIBLE, 20_000);
        assertEquals(screen.getString(R.string.bt_found_device_failed), hint.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
    }
}
