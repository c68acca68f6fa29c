package com.jalberio.wear.phone.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.slave.BleConnector;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubs.ble.Phone;
import stubs.ble.Watch;
import stubs.ble.Watch.Exercise;
import stubs.ble.Watch.Point;
import stubs.ble.Watch.Reading;
import stubs.ble.Watch.Sleep;
import stubs.ble.Watch.Stage;
import stubs.ble.Watch.Steps;
import stubs.ble.WatchHealth;
import stubs.server.AccountServer;

/**
 * The health dashboard: after a pull on the Health tab has synced the watch's records, the
 * cards show them; the tab's motion poll (function 24) keeps the activity card current.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthFragmentTest {
    /** The zone whose offset the app's health code assumes for the watch's times (UTC+8). */
    public static final TimeZone APP_ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    TimeZone zone;
    AccountServer server;
    /** Now and today's midnight in the watch's local seconds. */
    long now;
    long day;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(APP_ZONE);
        Phone.fresh();
        BoxProxy.clear();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
        long ms = pastTheDaysFirstSlots();
        now = (ms + APP_ZONE.getOffset(ms)) / 1000;
        day = now - now % 86400;
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        server.close();
        TimeZone.setDefault(zone);
    }

    /**
     * Now (ms), at least 12 minutes into the watch's day: today's readings (one at midnight, one in
     * the last minute) fall in two of the day's 10-minute slots, so a run in the day's first minutes
     * waits for the second, and one in its last two minutes, which would end on the next day, too.
     */
    public static long pastTheDaysFirstSlots() throws InterruptedException {
        long ms = System.currentTimeMillis();
        long intoTheDay = (ms + APP_ZONE.getOffset(ms)) % 86_400_000;
        if (intoTheDay < 720_000 || intoTheDay > 86_280_000) Thread.sleep(Math.floorMod(720_000 - intoTheDay, 86_400_000));
        return System.currentTimeMillis();
    }

    /**
     * The watch's records of today (heart rate 72 at midnight and 80, SpO2 97 and pressure 35 in the
     * last minute), 8000 steps at noon yesterday, a run two hours ago and last night's four hours of
     * sleep from 19:00, synced by a pull on the Health tab of the app connected to it. The sync reads
     * the step history once the watch's step stamp, read as the phone's time, is on another day;
     * for a stamp of today that depends on the hour, for yesterday's noon it does not.
     */
    public static HomeActivity syncedHealthTab(Watch watch, long now, long day) {
        // Its step history is newer than what the app has, so the sync reads it.
        WatchHealth.counting(watch).stamp("motion", 0);
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        Phone.until("the bind sync", () -> watch.received(20) && !BleConnector.isInSyncTask(), 30_000);
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_health);
        Phone.pass(500);
        long night = day - 5 * 3600;
        watch.readings(new Reading(day + 1, 1, 72), new Reading(now - 30, 2, 97), new Reading(now - 25, 3, 35),
                        new Reading(now - 20, 1, 80))
                .steps(new Steps(day - 12 * 3600, 8000, 5600, 320))
                .sleep(new Sleep(night, night + 4 * 3600, 1800, 7200, 1800, 3600, List.of(new Stage(night, 10),
                        new Stage(night + 3600, 9), new Stage(night + 3 * 3600, 8), new Stage(night + 3 * 3600 + 1800, 7))))
                .exercises(new Exercise(now - 7200, now - 7200 + 3725, 6, 4200, 5230, 350,
                        List.of(new Point(now - 7000, 22.54, 114.05))));
        // The user pulls the list down. Robolectric draws no frames, so the spinner's animation, at
        // whose end the layout tells its listener, does not run: the listener is told here.
        SwipeRefreshLayout list = shown(home.getWindow().getDecorView(), R.id.swf_layout);
        list.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list, "mListener").onRefresh();
        Phone.until("the sync", () -> !BleConnector.isInSyncTask() && !BoxProxy.querySleep2(0, now).isEmpty()
                && !BoxProxy.queryExercise(0).isEmpty() && !BoxProxy.queryMotion(0, now).isEmpty(), 60_000);
        Phone.pass(2000);
        return home;
    }

    /** The card at this position of the shown Health tab, scrolled to. */
    public static View card(HomeActivity home, int position) {
        RecyclerView list = shown(home.getWindow().getDecorView(), R.id.rv_list_view);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown view of this id (the device tab keeps views of the same ids). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The chart's values above zero, in order. */
    public static List<Float> values(BarLineChartBase<?> chart) {
        IDataSet<?> set = chart.getData().getDataSetByIndex(0);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getY() > 0) values.add(set.getEntryForIndex(i).getY());
        }
        return values;
    }

    @Test
    public void theCardsShowWhatTheSyncBroughtAndThePollKeepsTheStepsCurrent() {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        HomeActivity home = syncedHealthTab(watch, now, day);

        // The activity card shows what the tab's poll of the watch's counter (function 24) answers.
        Phone.until("the polled steps", () -> "8000".equals(text(card(home, 0), R.id.item_steps)), 30_000);
        View activity = card(home, 0);
        assertEquals("/5000steps", text(activity, R.id.item_total_steps));
        assertEquals("320", text(activity, R.id.item_act_kcal));
        assertEquals("5.60 km", text(activity, R.id.item_act_strength));

        SimpleDateFormat cardTime = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        View exercise = card(home, 1);
        assertEquals("Outdoor running", text(exercise, R.id.item_name));
        assertEquals("5.23 km", text(exercise, R.id.item_value));
        assertEquals("01:02:05", text(exercise, R.id.item_duration));
        assertEquals(new SimpleDateFormat("MM月dd日  HH:mm", Locale.CHINA).format(new Date((now - 7200) * 1000 - 8 * 3600_000)),
                text(exercise, R.id.item_time));

        assertEquals(List.of(72f, 80f), values(card(home, 2).findViewById(R.id.item_chart)));

        View spo2 = card(home, 3);
        assertEquals("97%", text(spo2, R.id.item_value));
        assertEquals(cardTime.format(new Date((now - 30) * 1000 - 8 * 3600_000)), text(spo2, R.id.item_time));

        assertEquals(List.of(35f), values(card(home, 4).findViewById(R.id.item_chart)));

        View sleep = card(home, 5);
        assertEquals("4 h 0 min", text(sleep, R.id.item_sleep_time));
        assertEquals("Night sleep 4 h 0 min", text(sleep, R.id.item_sleep_info));
        assertEquals("Naps 0 h 0 min", text(sleep, R.id.item_sleep_info_nop));

        // The watch counts on; the tab's poll asks it again and the activity card follows.
        watch.steps(new Steps(now, 9000, 6300, 360));
        Phone.until("the new steps", () -> "9000".equals(text(card(home, 0), R.id.item_steps)), 30_000);
        assertEquals("360", text(card(home, 0), R.id.item_act_kcal));
        assertTrue(watch.received().stream().filter(r -> r.module() == 11 && r.func() == 24).count() >= 2);
    }
}
