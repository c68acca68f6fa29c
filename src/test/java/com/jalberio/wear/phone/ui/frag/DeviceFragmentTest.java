/*
 * Exercises the device tab with a stub watch already paired: losing and regaining the link, the
 * watch asking to be disconnected, and the reconnect button. It also covers battery polling that
 * stops in the background and a sync on returning, and unbinding started either from the tab or by
 * the watch itself. ReadyPhone supplies the running server whose account list the tests read.
 * Progress is judged by counting the requests the watch stub received and by the tab's status and
 * battery texts.
 */
package com.jalberio.wear.phone.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.SpApi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;

/** The device tab: staying connected to the watch, removing it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest extends ReadyPhone {
    /**
     * Builds the stub watch from LinkerActivityTest's name and MAC; DeviceSettingsTest uses it
     * too, so both test classes talk to the same kind of watch.
     */
    static Watch watch() {
        return LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
    }

    static String text(Activity activity, int id) {
        return LinkerActivityTest.text(activity, id);
    }

    /**
     * Counts the requests of module 11 with the given function that the watch has received so far.
     * The count only grows, so tests take it before an action and compare after it.
     */
    static long count(Watch watch, int func) {
        return watch.received().stream().filter(r -> r.module() == 11 && r.func() == func).count();
    }

    @Test
    public void reconnectsAfterADropAndByTheReconnectButton() {
        Watch watch = watch();
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        String connected = home.getString(R.string.text_settings_connected);
        // The status text is compared with the app's own resource string, so a change of wording
        // does not break the wait.
        Phone.until("connected", () -> connected.equals(text(home, R.id.bluetooth)), 5_000);

        // Out of range: the app keeps trying and connects once the watch is back.
        watch.inRange(false);
        // Out of range, the status must move to the "connecting" text rather than "disconnected",
        // showing the app keeps trying.
        Phone.until("connecting", () -> home.getString(R.string.text_settings_connecting).equals(text(home, R.id.bluetooth)), 10_000);
        // Both counts are taken before the watch returns, so the greater-than checks below only
        // see requests made by the reconnect, not those left from the first pairing.
        long binds = count(watch, 66);
        long stamps = count(watch, 65);
        watch.inRange(true);
        // "Connected" shows as soon as the link is up; the app then binds, asks the watch's info and
        // syncs (function 65 on the way), and only then is the reconnect done.
        Phone.until("bound and synced again", () -> count(watch, 66) > binds && count(watch, 65) > stamps
                && !BleConnector.isInSyncTask() && connected.equals(text(home, R.id.bluetooth)), 30_000);

        // The watch asks to be let go: the app disconnects and offers the reconnect button.
        watch.report(100, "");
        // The button is looked up once; the view keeps its identity, so its visibility can be read
        // again after each change.
        View reconnect = home.findViewById(R.id.btn_reconnect);
        Phone.until("the reconnect button", () -> reconnect.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(home.getString(R.string.text_settings_disconnected), text(home, R.id.bluetooth));
        // Five seconds pass with nothing done, so the following assertion shows the app neither
        // reconnected by itself nor hid the button.
        Phone.pass(5_000);
        assertTrue(!watch.isLinked() && reconnect.getVisibility() == View.VISIBLE);
        reconnect.performClick();
        // After the tap, the watch must be linked and the status text must read connected before
        // the button is checked as gone.
        Phone.until("reconnected", () -> watch.isLinked() && connected.equals(text(home, R.id.bluetooth)), 20_000);
        assertEquals(View.GONE, reconnect.getVisibility());
    }

    @Test
    public void pollsTheBatteryInFrontAndSyncsWhenTheAppComesBack() {
        Watch watch = watch();
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        // The first battery text, 80 %, comes from the stub watch's starting level once paired.
        Phone.until("the battery", () -> "80 %".equals(text(home, R.id.battery)), 10_000);

        watch.battery(55);
        // Only the tab's own polling can bring the new level into the text while the app stays in
        // front.
        Phone.until("the polled battery", () -> "55 %".equals(text(home, R.id.battery)), 15_000);

        // In the background (event 29) the tab stops polling.
        Phone.controller(home).pause().stop();
        watch.battery(40);
        // The function-28 count is taken after the stop, so any request made in the next 12
        // seconds would raise it and fail the equality.
        long asked = count(watch, 28);
        Phone.pass(12_000);
        assertEquals(asked, count(watch, 28));

        // Back in front (event 28) the app syncs the watch's latest data.
        Phone.controller(home).start().resume();
        Phone.until("the synced battery", () -> "40 %".equals(text(home, R.id.battery)), 15_000);
        // More than one function-24 request over the test shows that returning to the front caused
        // another one.
        assertTrue(count(watch, 24) > 1);
    }

    @Test
    public void removingTheWatchUnbindsItOnTheWatchAndTheServer() {
        Watch watch = watch();
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        Phone.until("connected", () -> home.getString(R.string.text_settings_connected).equals(text(home, R.id.bluetooth)), 5_000);
        // After pairing, the server lists exactly one device for the signed-in account; the test
        // then expects that list to become empty.
        assertEquals(1, server.users().get(0).devices().size());

        Phone.deviceTabView(home, R.id.action_remove_pair).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
        // The watch must both receive function 67 and drop the link before the server's list is
        // checked.
        Phone.until("the watch unbound", () -> watch.received(67) && !watch.isLinked(), 10_000);
        Phone.until("the server's list emptied", () -> server.users().get(0).devices().isEmpty(), 10_000);
        Phone.until("the add card", () -> home.findViewById(R.id.action_add) != null, 10_000);
        // Removal is checked on three sides: the watch stub holds no bound id, the app's bound
        // flag is false, and its stored address is the empty string.
        assertNull(watch.boundId());
        assertFalse(SpApi.isBleBound());
        assertEquals("", SpApi.getBtAddress());
    }

    @Test
    public void resettingTheWatchUnbindsItToo() {
        Watch watch = watch();
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        Phone.until("connected", () -> home.getString(R.string.text_settings_connected).equals(text(home, R.id.bluetooth)), 5_000);

        // No tap in the app here: the unbind comes from the watch, and the app must still clear
        // the server's list and show the add card.
        watch.unbind();
        Phone.until("the server's list emptied", () -> server.users().get(0).devices().isEmpty(), 10_000);
        Phone.until("the add card", () -> home.findViewById(R.id.action_add) != null, 10_000);
        assertFalse(SpApi.isBleBound());
        assertFalse(watch.isLinked());
    }
}
