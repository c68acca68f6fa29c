package com.jalberio.wear.phone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.api.btsdk.store.SpApi;
import com.google.zxing.client.android.Intents;
import com.jalberio.wear.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.ble.Phone;
import stubs.ble.Watch;
import stubs.server.AccountServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Watch.Radio.class)
public class LinkerActivityTest {
    static final String NAME = "Y09-A1B2";
    static final String MAC = "C0:FF:EE:00:00:01";

    AccountServer server;

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        server.close();
    }

    static Watch watch(String name, String mac) {
        return Watch.install(name, mac).upToDate().battery(80)
                .info("device", "Y09 Watch").info("sn", "SN-" + mac.replace(":", "")).info("ver", "Y09_V1.25.0607.3");
    }

    /** Home menu "scan", the scanner reads the watch's QR code, and the linker screen opens. */
    static LinkerActivity scanFromHome(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.menu_scan);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        Intent result = new Intent().putExtra(Intents.Scan.RESULT, "ayat://pair?device=" + NAME + "&addr=" + MAC)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, result);
        ShadowActivity.IntentForResult link = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LinkerActivity.class.getName(), link.intent.getComponent().getClassName());
        return Phone.open(LinkerActivity.class, link.intent);
    }

    @Test
    public void pairsTheWatchOfAScannedQrCodeAndTheDeviceTabShowsIt() {
        Watch watch = watch(NAME, MAC);
        HomeActivity home = Phone.open(HomeActivity.class, null);
        Phone.startServices();

        LinkerActivity linker = scanFromHome(home);
        assertEquals(home.getString(R.string.bt_connecting, NAME), text(linker, R.id.loading_text));
        Phone.until("the watch bound", linker::isFinishing, 20_000);

        assertTrue(SpApi.isBleBound());
        assertEquals("00000001", watch.boundId());
        AccountServer.Device device = server.users().get(0).devices().get(0);
        assertEquals(MAC, device.mac());
        assertEquals("SN-C0FFEE000001", device.sn());
        assertEquals(NAME, device.deviceName());
        Phone.until("the battery", () -> "80 %".equals(text(home, R.id.battery)), 10_000);
        assertEquals("Y09 Watch", text(home, R.id.device));
        assertEquals(home.getString(R.string.text_settings_connected), text(home, R.id.bluetooth));
    }

    @Test
    public void aBindTheUserRefusesOnTheWatchEndsInAFailedPairing() {
        Watch watch = watch(NAME, MAC).bindResult(2);
        HomeActivity home = Phone.open(HomeActivity.class, null);
        Phone.startServices();

        LinkerActivity linker = scanFromHome(home);
        Phone.until("the watch asks its user", () -> linker.findViewById(R.id.pair_prompt).getVisibility() == View.VISIBLE, 20_000);
        assertFalse(linker.isFinishing());

        watch.confirmBind(false);
        Phone.until("the linker closed", linker::isFinishing, 20_000);
        assertEquals(home.getString(R.string.txt_bt_pair_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(SpApi.isBleBound());
        assertNull(watch.boundId());
        assertTrue(server.users().get(0).devices().isEmpty());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
