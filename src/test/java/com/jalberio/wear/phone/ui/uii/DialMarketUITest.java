package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.dial.DialInstallListEntity;
import com.google.android.material.tabs.TabLayout;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.ui.widget.ProgressButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;
import stubs.ble.WatchDials;

/** The dial market, a category's dials, and a dial's page: install, uninstall. */
@RunWith(RobolectricTestRunner.class)
public class DialMarketUITest extends ReadyPhone {
    Watch watch;
    WatchDials dials;
    int user;

    @Before
    public void setUp() throws Exception {
        user = server.users().get(0).id();
        watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC)
                .info("hs_code", "Y09").info("supportDial", true);
        dials = WatchDials.of(watch, 2);
        server.dials().builtIn("Y09", 2);
        server.dials().category("sport", "Sport");
        server.dials().category("empty", "Nothing yet");
        server.dials().category("art", "Art");
    }

    static byte[] zip(int size) {
        byte[] b = new byte[size];
        new Random(size).nextBytes(b);
        return b;
    }

    /**
     * The home screen once the watch is back, the sync after its bind (which ends with the
     * profile, function 10) is over and its dials are on the strip; then the market.
     */
    SSActivity market(int tiles) {
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        Phone.until("the sync after the bind", () -> watch.received(10) && !BleConnector.isInSyncTask(), 30_000);
        Phone.until("the dial strip", () -> ((android.view.ViewGroup) Phone.deviceTabView(home, R.id.dial_items)).getChildCount() == tiles, 20_000);
        Phone.deviceTabView(home, R.id.action_more).performClick();
        return open(Phone.started(SSActivity.class, 5_000));
    }

    static SSActivity open(Intent intent) {
        return Phone.open(SSActivity.class, intent);
    }

    /** The list's rows (adapter positions) whose view id shows text, scrolled to as the user does. */
    static View row(Activity screen, int id, String text) {
        RecyclerView list = screen.findViewById(R.id.rv_list_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView label = holder == null ? null : holder.itemView.findViewById(id);
            if (label != null && text.equals(label.getText().toString())) return holder.itemView;
        }
        return null;
    }

    static View waitForRow(Activity screen, int id, String text) {
        View[] found = new View[1];
        Phone.until("a row " + text, () -> (found[0] = row(screen, id, text)) != null, 10_000);
        return found[0];
    }

    /** Taps the dial of this title in a dial list and opens its page as the app asks. */
    static SSActivity openDial(Activity list, String title) {
        waitForRow(list, R.id.info_label, title).findViewById(R.id.action_click).performClick();
        return open(Phone.started(SSActivity.class, 5_000));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCategoriesAndOpensADial() {
        server.dials().publish("sport", "sport-01", "Runner", "", zip(10));
        server.dials().publish("sport", "sport-02", "Cyclist", "", zip(11));
        server.dials().publish("art", "art-01", "Mondrian", "", zip(12));
        dials.install("art-01", "Mondrian");
        SSActivity market = market(3);

        // Categories with dials, each with its dials; the empty one is left out.
        waitForRow(market, R.id.dial_name, "Sport");
        assertTrue(row(market, R.id.dial_name, "Art") != null && row(market, R.id.info_label, "Cyclist") != null);
        assertNull(row(market, R.id.dial_name, "Nothing yet"));
        // The installed tab lists what the watch holds; such a dial's page offers no install.
        TabLayout tabs = market.findViewById(R.id.tab_calendar);
        tabs.getTabAt(1).select();
        assertNull(row(market, R.id.info_label, "Runner"));
        SSActivity installed = openDial(market, "Mondrian");
        waitForRow(installed, R.id.action_install, installed.getString(R.string.toast_install_already));
        assertEquals(View.VISIBLE, installed.findViewById(R.id.toolbar_bt).getVisibility());
        tabs.getTabAt(0).select();

        // A category's "more" opens its list, a dial there its page.
        waitForRow(market, R.id.dial_name, "Sport").findViewById(R.id.action_more).performClick();
        SSActivity list = open(Phone.started(SSActivity.class, 5_000));
        assertEquals("Sport", text(list, R.id.toolbar_title));
        SSActivity page = openDial(list, "Cyclist");
        waitForRow(page, R.id.text_author, "Studio sport");
        assertEquals("Cyclist", text(page, R.id.info_label));
        assertEquals(page.getString(R.string.dial_action_install), text(page, R.id.action_install));
    }

    @Test
    public void installsAndUninstallsADial() {
        int id = server.dials().publish("sport", "sport-01", "Runner", "Y09_V1.25.0101.0", zip(3000));
        SSActivity page = openDial(market(2), "Runner");
        waitForRow(page, R.id.action_install, page.getString(R.string.dial_action_install));

        // Held halfway, the download shows its progress on the button as a real one does (served
        // whole over loopback it ends before any shows); only that progress stops the page's retry
        // of a stalled install (5 s), which would else send the dial again around the removal.
        server.dials().holdDownloads();
        page.findViewById(R.id.action_install).performClick();
        ProgressButton button = page.findViewById(R.id.action_install);
        Phone.until("the download's progress", () -> button.getProgress() > 1
                && page.getString(R.string.dial_data_downloading, button.getProgress()).equals(text(page, R.id.action_install)), 30_000);
        server.dials().releaseDownloads();
        Phone.until("the dial on the watch", () -> dials.keys().contains("sport-01"), 30_000);
        Phone.until("installed", () -> page.getString(R.string.toast_install_already).equals(text(page, R.id.action_install)), 15_000);
        assertEquals(page.getString(R.string.toast_install_success), ShadowToast.getTextOfLatestToast());
        Phone.until("the download counted", () -> server.dials().downloads(id) == 1, 10_000);
        assertTrue(server.dials().installed(user).contains(id));
        DialInstallListEntity stored = SpApi.getDialInstallList(DialInstallListEntity.class);
        assertEquals("sport-01", stored.getData().get(0).getIdentity());

        View remove = page.findViewById(R.id.toolbar_bt);
        Phone.until("the remove button", () -> remove.getVisibility() == View.VISIBLE, 10_000);
        remove.performClick();
        Phone.until("the dial removed from the watch", () -> dials.keys().isEmpty(), 15_000);
        Phone.until("uninstalled", () -> page.getString(R.string.dial_action_install).equals(text(page, R.id.action_install)), 15_000);
        Phone.until("the server told", () -> server.dials().installed(user).isEmpty(), 10_000);
        // The stored list is empty now: the removal takes the dial out, the watch's list asked again (function 90)
        // clears it, whichever comes first.
        Phone.until("the stored list emptied", () -> {
            DialInstallListEntity list = SpApi.getDialInstallList(DialInstallListEntity.class);
            return list == null || list.getData().isEmpty();
        }, 10_000);

        Phone.controller(page).pause().stop().destroy();
        assertNull(SpApi.getObj("dial_item"));
    }

    @Test
    public void anInstallIsRefusedWhenTheWatchHoldsTheMost() {
        for (int i = 1; i <= 5; i++) {
            server.dials().publish("sport", "sport-0" + i, "Dial " + i, "", zip(10 + i));
            if (i < 5) dials.install("sport-0" + i, "Dial " + i);
        }
        SSActivity page = openDial(market(6), "Dial 5");
        waitForRow(page, R.id.action_install, page.getString(R.string.dial_action_install));

        page.findViewById(R.id.action_install).performClick();
        assertEquals(page.getString(R.string.toast_maximum_limit), ShadowToast.getTextOfLatestToast());
        Phone.pass(2_000);
        assertFalse(watch.received(92));
        assertEquals(4, dials.keys().size());
    }
}
