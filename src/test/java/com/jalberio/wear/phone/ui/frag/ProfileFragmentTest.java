/*
 * Checks the profile tab's app-update flow against the stub account server. While the server
 * offers a newer release, Home pops up an update dialog and shows a badge; confirming opens the
 * web download page without the market app and the market's details page with it. A second check
 * on the same day adds no pop-up, and once the server's release is no newer than the app the badge
 * goes and the update row reports the latest version. resume pauses and resumes Home and waits for
 * one more event 27 in the events list, which the observer the test registers fills.
 */
package com.jalberio.wear.phone.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.vm.ViewModelKi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.ble.Phone;
import stubs.server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * The market package the server names; installing a package of this name through the shadow
     * package manager sends the confirm button to the market instead of the web page.
     */
    static final String MARKET = "com.tencent.android.qqdownloader";
    AccountServer server;
    /**
     * Filled by the observer the test registers; replies() counts the event 27 entries in it.
     */
    final List<BleEvent> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.fresh();
        SpApi.onAgree();
    }

    @After
    public void stopServer() throws Exception {
        Phone.shutDown();
        server.close();
        Phone.fresh();
    }

    /** Brings the profile tab to the front again and waits until Home has the version reply (event 27). */
    void resume(ActivityController<HomeActivity> home) {
        // Counted before the pause, so the wait ends only on a reply that came after this resume.
        long replies = replies();
        home.pause().resume();
        Phone.until("the version reply", () -> replies() > replies, 20_000);
    }

    long replies() {
        return events.stream().filter(e -> e.getEvent() == 27).count();
    }

    static String updateText(HomeActivity home) {
        home.findViewById(R.id.item_update).performClick();
        // Gives the click time to show the row's dialog before it is taken as the latest one.
        Phone.pass(20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.update_msg)).getText().toString();
    }

    /** The update dialogs shown so far (Home's pop-up and the update row's). */
    static long updateDialogs() {
        // Every shown dialog holding an update_info view is counted, whether it is Home's pop-up
        // or the update row's.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.update_info) != null).count();
    }

    @Test
    public void theProfileTabChecksForANewAppVersionAndOffersIt() throws Exception {
        // The "#br" in the release notes comes out as a line break in the row's dialog, as the
        // updateText check below expects.
        server.setLatestVersion("tencent", "1.4.0", "1.4.0", 2, "Faster sync#brNew watch faces", MARKET);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Phone.startServices();
        ViewModelKi.getDeviceViewModel(home.get()).getBleEvent().observeForever(events::add);
        ((BottomNavigationView) home.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // Home pops the update up once the tab's check (event 18) has the server's answer.
        Phone.until("the update pop-up", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_info) != null, 20_000);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.item_new_version).getVisibility());
        // With no market app installed, the update goes to the web download page.
        popup.findViewById(R.id.buttonConfirm).performClick();
        // This toast accompanies the fallback to the web download page.
        assertEquals(home.get().getString(R.string.toast_app_tencent), ShadowToast.getTextOfLatestToast());
        Phone.until("the download page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20_000);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The download page is served by the stub server on the test port.
        assertTrue(web.getDataString(), web.getDataString().startsWith("http://127.0.0.1:" + AccountServer.TEST_PORT + "/appdetail/"));

        // The tab's update row shows the release notes and, with the market installed, opens it.
        assertEquals("Faster sync\nNew watch faces", updateText(home.get()));
        PackageInfo market = new PackageInfo();
        market.packageName = MARKET;
        // From here on the market counts as installed, so the next confirm opens it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The details link names the app's own package and is sent only to the market package.
        assertEquals("market://details?id=" + home.get().getPackageName(), details.getDataString());
        assertEquals(MARKET, details.getPackage());

        // The next check on the same day pops nothing up.
        resume(home);
        // Two dialogs: the first pop-up and the update row's; the resumed check added none.
        assertEquals(2, updateDialogs());

        // Once the app is as new as the server's release, the badge goes and the row says so.
        server.setLatestVersion("tencent", "1.3.6", "1.3.6", 2, "", MARKET);
        resume(home);
        // Polled, since the badge only changes once the new version reply arrives.
        Phone.until("the badge gone", () -> home.get().findViewById(R.id.item_new_version).getVisibility() == View.GONE, 20_000);
        assertEquals(home.get().getString(R.string.txt_ota_latest_version), updateText(home.get()));
    }
}
