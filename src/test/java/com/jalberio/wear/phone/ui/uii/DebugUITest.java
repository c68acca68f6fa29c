/*
 * Opens the debug page through the about screen's logo and checks its three actions against the
 * stubbed watch and account server. The first reads the watch's offline log over the link, writes
 * it to a dump file, shares it and uploads it. The second reads the watch's debugger file, keeps
 * it under the app's files and uploads it, and the third zips and shares the app's own log. All
 * steps share one HomeActivity and one server, and each step waits for the previous step's upload
 * or share, because the server's log list is checked by position.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.SpApi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;
import stubs.ble.WatchOta;
import stubs.server.AccountServer;

/**
 * The debug page that the about screen's logo opens: the watch's offline log, read over
 * the link, shared and uploaded to the log host; the watch's debug files, uploaded the same way;
 * the app's own log as a zip to share.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugUITest extends ReadyPhone {
    /** The next activity the app started with this action. */
    static Intent sent(String action) {
        // Activity starts from any screen are queued on the application's shadow; each poll drains
        // that queue.
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        Phone.until(action, () -> {
            // Every queued intent is consumed, so intents with other actions are dropped for good,
            // and when several match the last one wins.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (action.equals(i.getAction())) next[0] = i;
            }
            return next[0] != null;
        }, 20_000);
        return next[0];
    }

    @Test
    public void theWatchsOfflineLogIsUploadedAndTheAppsLogShared() throws Exception {
        // Repeated 20 times, which gives 60 lines that are compared byte for byte after the
        // upload.
        byte[] log = "00:01 boot\n00:02 hr sensor on\n00:03 low battery\n".repeat(20).getBytes(StandardCharsets.UTF_8);
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        byte[] hr = "hr 72 74 71".getBytes(StandardCharsets.UTF_8);
        // The stub serves the offline log and two files; only two uploads are expected in total,
        // so crash.bin must not be uploaded.
        WatchOta.of(watch).log(log).file("/user/debugger/hr.log", hr).file("/user/exc/crash.bin", new byte[]{1, 2});
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        // Waits until the watch has received 20 and the sync is over before the link is used for
        // the log.
        Phone.until("the login sync", () -> watch.received(20) && !BleConnector.isInSyncTask(), 30_000);

        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        SSActivity about = AboutUITest.openAbout(home);
        // Five taps, the count the about screen needs before it starts the debug page.
        for (int i = 0; i < 5; i++) about.findViewById(R.id.img_logo).performClick();
        SSActivity debug = AboutUITest.next(about, UICore.ACTION_DEBUG);
        Phone.until("the debug page", () -> debug.findViewById(R.id.logDownload) != null, 10_000);

        // Offline log: a wait dialog until the log has been read, shared and uploaded.
        debug.findViewById(R.id.logDownload).performClick();
        // A short pass lets the dialog opened by the click appear before the latest dialog is
        // taken.
        Phone.pass(100);
        Dialog wait = ShadowDialog.getLatestDialog();
        // The progress bar id shows that this is the wait dialog and not some other dialog.
        assertTrue(wait.isShowing() && wait.findViewById(R.id.CustomprogressBar) != null);
        Phone.until("the log uploaded", () -> !server.logs().isEmpty() && !wait.isShowing(), 30_000);
        AccountServer.LogFile uploaded = server.logs().get(0);
        assertArrayEquals(log, uploaded.content());
        // The upload carries the fixed name offline_log.log and the paired watch's serial number.
        assertEquals(List.of("offline_log.log", LinkerActivityTest.SN), List.of(uploaded.fileName(), uploaded.sn()));
        Uri shared = sent(Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI is served under the app's FileProvider authority.
        assertEquals("com.jalberio.wear.phone.fileProvider", shared.getAuthority());
        // A copy of the log stays in files/dump/offline_log.
        assertArrayEquals(log, Files.readAllBytes(new File(debug.getFilesDir(), "dump/offline_log").toPath()));
        // The fromUI flag reads false once the action is over.
        assertFalse((boolean) SpApi.getObj("fromUI", false));

        // The watch's debug files: read over the link, kept and uploaded.
        debug.findViewById(R.id.saveDebugger).performClick();
        // This toast appears as soon as the button is tapped, before any file has been read.
        assertEquals(debug.getString(R.string.toast_text_sync_files), ShadowToast.getTextOfLatestToast());
        Phone.until("the files uploaded", () -> debug.getString(R.string.toast_text_sync_files_success)
                .equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertEquals(2, server.logs().size());
        // The debug file is the second upload, after the offline log.
        assertEquals("hr.log", server.logs().get(1).fileName());
        assertArrayEquals(hr, server.logs().get(1).content());
        // Its local copy keeps the watch's path below files/.
        assertArrayEquals(hr, Files.readAllBytes(new File(debug.getFilesDir(), "files/user/debugger/hr.log").toPath()));

        // The app's log: lines that keep coming less than a second apart are written all the same.
        File appLog = new File(debug.getFilesDir(), "logg/log_last.txt");
        for (int i = 0; !(appLog.exists() && new String(Files.readAllBytes(appLog.toPath()), StandardCharsets.UTF_8).contains("I/Steady: line 0\n")); i++) {
            assertTrue("the first steady line is still not written", i < 400);
            Logger.i("Steady", "line " + i);
            Phone.pass(300);
        }

        // The app's log: zipped and offered to share.
        debug.findViewById(R.id.action_log).performClick();
        Intent share = sent(Intent.ACTION_SEND);
        // The share is sent with a zip MIME type, and its URI path ends in log.zip.
        assertEquals("application/x-zip-compressed", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("log.zip"));
        List<String> entries = new ArrayList<>();
        // Reads the zip's entry names to check that the current log file is among them.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(debug.getFilesDir(), "logg/log.zip")))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) entries.add(e.getName());
        }
        assertTrue(entries.toString(), entries.contains("log_last.txt"));
    }
}
