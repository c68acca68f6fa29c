/*
 * Pairs a watch through the QR code route. Home's scan menu opens the capture screen, the test
 * hands back the scanned text, and LinkerActivity binds the watch that the text names. The tests
 * cover a plain pairing that reaches the account server and the device tab, a pairing through the
 * Bluetooth enable prompt, a bind refused on the watch, and the camera and location prompts that
 * come before scanning. NAME, MAC, SN, watch() and text() are shared with the other activity
 * tests.
 */
package com.jalberio.wear.phone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.api.btsdk.store.SpApi;
import com.google.zxing.client.android.Intents;
import com.jalberio.wear.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;
import stubs.server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class LinkerActivityTest extends ReadyPhone {
    /**
     * SN matches the serial that watch() derives from MAC, so tests can check the server record
     * against it.
     */
    public static final String NAME = "Y09-A1B2";
    public static final String MAC = "C0:FF:EE:00:00:01";
    public static final String SN = "SN-C0FFEE000001";

    /** A watch with these name and address, its data up to date, its battery at 80 %. */
    public static Watch watch(String name, String mac) {
        // The serial is "SN-" plus the address without colons; for example, C0:FF:EE:00:00:01
        // gives SN-C0FFEE000001. The battery value of 80 later shows on home as "80 %".
        return Watch.install(name, mac).upToDate().battery(80)
                .info("device", "Y09 Watch").info("sn", "SN-" + mac.replace(":", "")).info("ver", "Y09_V1.25.0607.3");
    }

    /** Home menu "scan", the scanner reads the watch's QR code, and the linker screen opens. */
    static LinkerActivity scanFromHome(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.menu_scan);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text always names NAME and MAC, whatever watch the caller installed, so only
        // a watch with these values can be bound through it.
        Intent result = new Intent().putExtra(Intents.Scan.RESULT, "ayat://pair?device=" + NAME + "&addr=" + MAC)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        // Handing the result back to home is what makes it start LinkerActivity.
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
        // The loading text is bt_connecting with the watch's name filled in.
        assertEquals(home.getString(R.string.bt_connecting, NAME), text(linker, R.id.loading_text));
        Phone.until("the watch bound", linker::isFinishing, 20_000);

        assertTrue(SpApi.isBleBound());
        assertEquals("00000001", watch.boundId());
        AccountServer.Device device = server.users().get(0).devices().get(0);
        assertEquals(MAC, device.mac());
        assertEquals(SN, device.sn());
        assertEquals(NAME, device.deviceName());
        // The battery shows only after the bind, so it gets its own wait; the device and link
        // status are read once it is there.
        Phone.until("the battery", () -> "80 %".equals(text(home, R.id.battery)), 10_000);
        assertEquals("Y09 Watch", text(home, R.id.device));
        assertEquals(home.getString(R.string.text_settings_connected), text(home, R.id.bluetooth));
    }

    @Test
    public void withBluetoothOffThePromptAcceptedPairsTheWatch() {
        Watch watch = watch(NAME, MAC);
        HomeActivity home = Phone.open(HomeActivity.class, null);
        Phone.startServices();
        shadowOf(home).clickMenuItem(R.id.menu_scan);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent()
                .putExtra(Intents.Scan.RESULT, "ayat://pair?device=" + NAME + "&addr=" + MAC).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        // Bluetooth is turned off after the scan result but before the linker opens, so the
        // linker's first act is to ask for it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        LinkerActivity linker = Phone.open(LinkerActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        ShadowActivity.IntentForResult prompt = shadowOf(linker).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.intent.getAction());
        // The adapter is turned on before the prompt's OK is delivered, so the linker can go on
        // binding once it gets the result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(linker).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        Phone.until("the watch bound", linker::isFinishing, 20_000);
        assertEquals("00000001", watch.boundId());
    }

    @Test
    public void aBindTheUserRefusesOnTheWatchEndsInAFailedPairing() {
        Watch watch = watch(NAME, MAC).bindResult(2);
        HomeActivity home = Phone.open(HomeActivity.class, null);
        Phone.startServices();

        LinkerActivity linker = scanFromHome(home);
        // The linker shows its pair prompt and stays open while the watch's user decides.
        Phone.until("the watch asks its user", () -> linker.findViewById(R.id.pair_prompt).getVisibility() == View.VISIBLE, 20_000);
        assertFalse(linker.isFinishing());

        // A refusal ends in the failed-pairing toast, with no bound id and no device on the
        // server.
        watch.confirmBind(false);
        Phone.until("the linker closed", linker::isFinishing, 20_000);
        assertEquals(home.getString(R.string.txt_bt_pair_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(SpApi.isBleBound());
        assertNull(watch.boundId());
        assertTrue(server.users().get(0).devices().isEmpty());
    }

    @Test
    public void scanningAsksForTheCameraAndForLocationFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // With the camera denied, scanning must ask for it before opening the capture screen.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Phone.open(HomeActivity.class, null);
        shadowOf(home).clickMenuItem(R.id.menu_scan);
        // Until the camera has been asked for once, a dialog explains why first.
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.text_camera_permission_dec),
                ((TextView) why.findViewById(android.R.id.message)).getText().toString());
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short pass lets the permission request go out before the test reads it.
        Phone.pass(20);
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The camera is now granted but GPS is off, so the second scan press gets the location
        // prompt instead.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(home).clickMenuItem(R.id.menu_scan);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.bt_scan_gps_prompt),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.pass(20);
        List<String> started = new ArrayList<>();
        // Drains every started activity in order and keeps their actions. The order shows that
        // location settings open before the permission request.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) started.add(i.getAction());
        assertEquals(Arrays.asList(Settings.ACTION_LOCATION_SOURCE_SETTINGS, PackageManager.ACTION_REQUEST_PERMISSIONS), started);
    }

    /**
     * Reads the text of the TextView under id on any activity; other tests use it for the home and
     * loop screens.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
