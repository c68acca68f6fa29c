package com.api.btsdk.slave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.obox.GpsItem2;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.json.BleSleep2;
import com.api.btsdk.store.json.BleSleepItem2;
import com.api.btsdk.util.GpsUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stubs.ble.Phone;
import stubs.ble.Watch;
import stubs.ble.Watch.Exercise;
import stubs.ble.Watch.Point;
import stubs.ble.Watch.Reading;
import stubs.ble.Watch.Sleep;
import stubs.ble.Watch.Stage;
import stubs.ble.Watch.Steps;
import stubs.server.AccountServer;

/**
 * The sync: a pull on the device tab has BleConnector.doSyncBleData read the watch's
 * history into ObjectBox, and DataTransfer upload it to the server; the rules of a sync asked for
 * while one runs and of a GPS track that arrives with a bad CRC.
 */
@RunWith(RobolectricTestRunner.class)
public class BleConnectorSyncTest {
    static final String SN = LinkerActivityTest.SN;
    AccountServer server;
    int user;
    /** Now in the watch's local seconds. */
    long now;

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        BoxProxy.clear();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
        user = server.users().get(0).id();
        long ms = System.currentTimeMillis();
        now = (ms + TimeZone.getDefault().getOffset(ms)) / 1000;
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        server.close();
    }

    /** The paired watch, connected, after the sync that follows its bind has ended. */
    HomeActivity connected(Watch watch) {
        HomeActivity home = Phone.startPaired(watch, SN);
        Phone.until("the bind sync", () -> watch.received(20) && !BleConnector.isInSyncTask(), 30_000);
        return home;
    }

    /**
     * The user pulls the shown tab's list down. Robolectric draws no frames, so the spinner's
     * animation, at whose end the layout tells its listener, does not run: the listener is told
     * here when the pull has set the layout refreshing. A list that still spins ignores a pull, so
     * the pull waits for the spinner of the last sync to stop, as the user would.
     */
    static SwipeRefreshLayout pull(HomeActivity home) {
        SwipeRefreshLayout layout = shownList(home.getWindow().getDecorView());
        Phone.until("the list no longer refreshing", () -> !layout.isRefreshing(), 30_000);
        boolean was = layout.isRefreshing();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            MotionEvent e = MotionEvent.obtain(t, t, (int) move[0], x, move[1], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        if (!was && layout.isRefreshing()) {
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        }
        Phone.pass(1000);
        return layout;
    }

    static SwipeRefreshLayout shownList(View view) {
        if (view instanceof SwipeRefreshLayout && view.isShown()) return (SwipeRefreshLayout) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwipeRefreshLayout found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static long count(Watch watch, int func) {
        return watch.received().stream().filter(r -> r.module() == 11 && r.func() == func).count();
    }

    static Exercise run(long st, double lat) {
        return new Exercise(st, st + 1800, 6, 4200, 5000, 350, List.of(new Point(st + 10, lat, 114.05),
                new Point(st + 70, lat + 0.001, 114.051), new Point(st + 130, lat + 0.002, 114.053)));
    }

    static void assertTrack(Exercise run, List<GpsItem2> stored) {
        assertEquals(run.track().size(), stored.size());
        for (int i = 0; i < stored.size(); i++) {
            Point p = run.track().get(i);
            GpsUtil.Gps gcj = GpsUtil.wgs84ToGcj02(p.lng(), p.lat());
            assertEquals(p.t(), stored.get(i).getT());
            assertEquals(gcj.getLat(), stored.get(i).getLat(), 2e-5);
            assertEquals(gcj.getLng(), stored.get(i).getLng(), 2e-5);
        }
    }

    @Test
    public void pullToRefreshReadsTheWatchsHistoryIntoTheStoreAndUploadsIt() {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC)
                .info("ver", "Y09_V1.25.0901.3")
                .answer(21, "{\"index\":2}")
                .answer(18, "{\"scr_brightness\":80,\"hr_max\":150}")
                .answer(90, "{}")
                .answer(103, "{\"size\":1,\"data\":[{\"appName\":\"Timer\",\"packageName\":\"com.w.timer\"}]}");
        HomeActivity home = connected(watch);
        // The sync after the bind set the watch's time, profile, settings and goals and read its lists.
        assertTrue(watch.received(17) && watch.received(10) && watch.received(90));
        assertEquals(2, SpApi.getDialInfo().getIndex());
        assertEquals("com.w.timer", SpApi.getJsAppInstallList().getData().get(0).getPackageName());
        assertEquals(80, SpApi.getSettingsInfo().getScr_brightness());
        assertTrue(watch.received().stream().anyMatch(r -> r.func() == 19 && r.data().contains("\"hr_max\":150")));

        // What the watch recorded since.
        Exercise run = run(now - 5 * 3600, 22.54);
        Exercise rope = new Exercise(now - 4 * 3600, now - 4 * 3600 + 600, 15, 0, 0, 90, List.of());
        Sleep night = new Sleep(now - 9 * 3600, now - 3 * 3600, 10, 0, 80, 120,
                List.of(new Stage(now - 9 * 3600, 1), new Stage(now - 8 * 3600, 2), new Stage(now - 6 * 3600, 3)));
        watch.readings(new Reading(now - 7200, 1, 72), new Reading(now - 7140, 2, 97),
                        new Reading(now - 7080, 3, 35), new Reading(now - 3600, 1, 80))
                .steps(new Steps(now - 86400, 8000, 5600, 320))
                .sleep(night)
                .exercises(run, rope);
        pull(home);
        Phone.until("the upload", () -> server.sports().flags(user, SN).containsKey(16), 60_000);

        // The store holds what the watch gave.
        List<BleHealthItem2> hr = BoxProxy.queryHrData(0, now, 1);
        assertEquals(List.of(72, 80), hr.stream().map(BleHealthItem2::getVl).toList());
        assertEquals(97, BoxProxy.queryHrData(0, now, 2).get(0).getVl());
        assertEquals(35, BoxProxy.queryHrData(0, now, 3).get(0).getVl());
        BleMotion steps = BoxProxy.queryMotion(0, now).get(0);
        assertEquals(List.of(8000, 5600, 320), List.of(steps.getStep(), steps.getDis(), steps.getCal()));
        BleSleep2 sleep = BoxProxy.querySleep2(0, now).get(0);
        assertEquals(List.of(night.st(), night.et(), 120L), List.of(sleep.getSt(), sleep.getEt(), (long) sleep.getDeep()));
        assertEquals(List.of(1, 2, 3), BoxProxy.querySleepDetail2(0, now).stream().map(BleSleepItem2::getType).toList());
        List<BleExercise> exercises = BoxProxy.queryExercise(0);
        assertEquals(List.of(rope.st(), run.st()), exercises.stream().map(BleExercise::getSt).toList());
        assertEquals(4200, exercises.get(1).getStep());
        assertTrack(run, BoxProxy.queryGps2(run.st(), run.et()));
        // The track was taken off the watch once it arrived.
        assertEquals(1, count(watch, 96));

        // The server keeps it for the user's watch, with the time flags of each kind.
        assertEquals(List.of(72, 97, 35, 80), server.sports().records(user, SN, "health").stream()
                .map(o -> o.get("vl").getAsInt()).toList());
        assertEquals(8000, server.sports().records(user, SN, "motion").get(0).get("step").getAsInt());
        assertEquals(1, server.sports().records(user, SN, "sleep").size());
        assertEquals(3, server.sports().records(user, SN, "sleep_stage").size());
        assertEquals(2, server.sports().records(user, SN, "exercise").size());
        List<JsonObject> gps = server.sports().records(user, SN, "gps");
        assertEquals(3, gps.size());
        assertEquals(BoxProxy.queryGps2(0, now).get(2).getLat(), gps.get(2).get("lat").getAsDouble(), 0);
        assertEquals(Map.of(11, run.st() + 130, 12, now - 3600, 13, night.st(), 14, now - 6 * 3600,
                15, now - 86400, 16, rope.st()), server.sports().flags(user, SN));
    }

    @Test
    public void aSyncAskedForWhileOneRunsIsDroppedAndAReportStartsTheNext() {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        HomeActivity home = connected(watch);
        long asked = count(watch, 65);
        watch.readings(new Reading(now - 600, 1, 70)).slow(6000);
        SwipeRefreshLayout deviceList = pull(home);
        Phone.until("the sync", BleConnector::isInSyncTask, 5_000);

        // A pull on the health tab, the app coming back to the front and a report of the watch.
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_health);
        Phone.pass(200);
        SwipeRefreshLayout healthList = pull(home);
        assertTrue(deviceList != healthList && healthList.isRefreshing());
        Phone.controller(home).pause().stop();
        Phone.controller(home).start().resume();
        watch.reportData();
        Phone.until("the end of the sync", () -> !BleConnector.isInSyncTask()
                && server.sports().flags(user, SN).containsKey(12), 60_000);
        Phone.pass(2000);
        // Only the first sync asked for the watch's stamps.
        assertEquals(asked + 1, count(watch, 65));
        assertFalse(healthList.isRefreshing());

        // Once it has ended, the watch's report of a new reading starts a sync on its times.
        watch.slow(0).readings(new Reading(now - 300, 1, 75));
        watch.reportData();
        Phone.until("the new reading uploaded", () -> server.sports().records(user, SN, "health").size() == 2, 30_000);
        assertEquals(asked + 1, count(watch, 65));
    }

    @Test
    public void aTrackWithABadCrcIsAskedForAgainAndStaysOnTheWatchUntilItArrivesWhole() {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        HomeActivity home = connected(watch);

        // One bad CRC: the app asks once more and then takes the track off the watch.
        Exercise first = run(now - 6 * 3600, 22.54);
        watch.exercises(first).badGpsCrc(1);
        pull(home);
        Phone.until("the track removed", () -> count(watch, 96) == 1, 30_000);
        assertEquals(2, count(watch, 25));
        assertTrack(first, BoxProxy.queryGps2(first.st(), first.et()));
        Phone.until("the end of the sync", () -> !BleConnector.isInSyncTask(), 30_000);
        assertEquals(first.et(), SpApi.getCpDeviceTimeInfo().getExercise());

        // Always bad: three tries for each of the three tries of the workout list; the track stays on
        // the watch and the app's workout time with it, so the next sync asks for it again.
        Exercise second = run(now - 3 * 3600, 22.60);
        watch.exercises(second).badGpsCrc(9);
        pull(home);
        Phone.until("the end of the sync", () -> count(watch, 25) == 11 && !BleConnector.isInSyncTask(), 60_000);
        assertEquals(1, count(watch, 96));
        assertEquals(first.et(), SpApi.getCpDeviceTimeInfo().getExercise());
        pull(home);
        Phone.until("the second track removed", () -> count(watch, 96) == 2, 30_000);
        assertEquals(12, count(watch, 25));
        assertTrack(second, BoxProxy.queryGps2(second.st(), second.et()));
    }
}
