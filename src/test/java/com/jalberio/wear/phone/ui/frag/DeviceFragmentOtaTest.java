package com.jalberio.wear.phone.ui.frag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.google.gson.JsonParser;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

import stubs.ble.Phone;
import stubs.ble.Watch;
import stubs.ble.WatchOta;
import stubs.server.AccountServer;

/**
 * The watch's firmware update: from the device tab's update row and from a cross-day sync,
 * through the server's check, the download from the file host and the file stream to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentOtaTest {
    static final String NEW = "1.26.0101.1";
    static final String NOTES = "Faster sync#brNew dials";
    AccountServer server;
    Watch watch;
    WatchOta ota;
    byte[] image = new byte[6000];

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        DownloadInfo.getTasks().clear();
        // Today's cross-day sync has run, so no sync checks the firmware unless a test turns the day.
        ReflectionHelpers.setStaticField(BleConnector.class, "lastCrossDaySyncTimestamp", System.currentTimeMillis());
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
        new Random(8).nextBytes(image);
        watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        ota = WatchOta.of(watch);
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        server.close();
    }

    /**
     * The paired watch, connected, after the sync that follows its login has ended; that sync also
     * asked the server for newer firmware (none yet).
     */
    HomeActivity connected() {
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        Phone.until("the login sync", () -> SpApi.getObj("ota_version") != null && !BleConnector.isInSyncTask(), 30_000);
        return home;
    }

    /** The shown dialog once its message reads text. */
    static Dialog dialogSaying(String text) {
        Dialog[] shown = new Dialog[1];
        Phone.until("a dialog saying " + text, () -> {
            shown[0] = ShadowDialog.getLatestDialog();
            TextView msg = shown[0] == null || !shown[0].isShowing() ? null : shown[0].findViewById(R.id.update_msg);
            return msg != null && text.equals(msg.getText().toString());
        }, 20_000);
        return shown[0];
    }

    /** The user agrees; the watch gets the image, installs it, restarts and tells its new version. */
    void updates(Dialog dialog) {
        dialog.findViewById(R.id.buttonConfirm).performClick();
        Phone.until("the image installed", () -> ota.state() == WatchOta.INSTALLED, 60_000);
        assertArrayEquals(image, ota.image(100));
        Phone.until("the new version read", () -> ("Y09_V" + NEW).equals(SpApi.getDeviceInfo().getVer()), 60_000);
        // The progress dialog was shown while the image went over and is closed now.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.loading_ota_progress) != null
                && !d.isShowing()));
    }

    @Test
    public void theUpdateRowDownloadsTheNewFirmwareAndSendsItToTheWatch() {
        HomeActivity home = connected();
        server.files().publishFirmware("Y09", NEW, "Y09_V" + NEW + ".bin", image, NOTES);
        Phone.deviceTabView(home, R.id.action_update).performClick();
        updates(dialogSaying("Faster sync\nNew dials"));
        assertTrue(watch.received().stream().anyMatch(r -> r.func() == 48 && ("ota s=upgrade v=" + NEW)
                .equals(JsonParser.parseString(r.data()).getAsJsonObject().get("ver").getAsString())));
    }

    @Test
    public void aCrossDaySyncOffersTheNewFirmware() {
        HomeActivity home = connected();
        server.files().publishFirmware("Y09", NEW, "Y09_V" + NEW + ".bin", image, NOTES);
        // The day turned since the last cross-day sync; the watch's report starts a sync.
        ReflectionHelpers.setStaticField(BleConnector.class, "lastCrossDaySyncTimestamp",
                System.currentTimeMillis() - 86_400_000L);
        watch.reportData();
        Phone.until("the new-version badge on the update row", () -> {
            try {
                return Phone.deviceTabView(home, R.id.item_ota_new_version) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        }, 30_000);
        updates(dialogSaying("Faster sync\nNew dials"));
    }

    @Test
    public void theLatestFirmwareIsSaidSoAndNothingIsSent() {
        HomeActivity home = connected();
        server.files().publishFirmware("Y09", "1.25.0607.3", "Y09_V1.25.0607.3.bin", image, NOTES);
        Phone.deviceTabView(home, R.id.action_update).performClick();
        Dialog dialog = dialogSaying(home.getString(R.string.txt_ota_latest_version));
        dialog.findViewById(R.id.buttonConfirm).performClick();
        Phone.pass(3000);
        assertFalse(watch.received(48));
        assertNull(ota.image(100));
        assertEquals(-1, ota.state());
    }

    @Test
    public void aDamagedDownloadIsRefusedByTheWatch() {
        HomeActivity home = connected();
        server.files().publishFirmware("Y09", NEW, "Y09_V" + NEW + ".bin", image, NOTES);
        byte[] damaged = image.clone();
        damaged[100] ^= 1;
        server.files().putFirmwareFile("Y09_V" + NEW + ".bin", damaged);
        Phone.deviceTabView(home, R.id.action_update).performClick();
        dialogSaying("Faster sync\nNew dials").findViewById(R.id.buttonConfirm).performClick();
        Phone.until("the image refused", () -> ota.state() == WatchOta.REFUSED, 60_000);
        assertArrayEquals(damaged, ota.image(100));
        Phone.pass(3000);
        assertEquals("Y09_V1.25.0607.3", SpApi.getDeviceInfo().getVer());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.loading_ota_progress) != null
                && d.isShowing()));
    }
}
