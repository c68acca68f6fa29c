package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.slave.BleConnector;
import com.baidu.mapapi.map.TextureMapView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.LongStream;

import stubs.ble.Phone;
import stubs.ble.Watch;
import stubs.ble.Watch.Exercise;
import stubs.ble.Watch.Point;
import stubs.ble.Watch.Reading;
import stubs.server.AccountServer;

/**
 * The workouts a watch synced, listed by type from the health tab's exercise card,
 * and one workout's detail (track, figures, heart rate), shared as a picture and deleted. The phone
 * is in a zone east of UTC, where the watch's local times differ from UTC ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRecordUITest {
    AccountServer server;
    TimeZone zone;
    Exercise run;
    Exercise ride;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Phone.fresh();
        BoxProxy.clear();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
        long ms = System.currentTimeMillis();
        long now = (ms + TimeZone.getDefault().getOffset(ms)) / 1000;
        run = new Exercise(now - 5 * 3600, now - 5 * 3600 + 1800, 6, 4200, 5000, 350,
                LongStream.range(0, 6).mapToObj(i -> new Point(now - 5 * 3600 + 10 + 60 * i, 22.54 + 0.001 * i, 114.05 + 0.0005 * i)).toList());
        ride = new Exercise(now - 3 * 3600, now - 3 * 3600 + 600, 10, 0, 0, 90, List.of());
        // Earlier indoor walks, so that the records fill more than a page of 20, and a rope skipping
        // before them (its jumps counted as the distance).
        Exercise rope = new Exercise(now - 16 * 3600, now - 16 * 3600 + 300, 15, 0, 120, 20, List.of());
        Exercise[] walks = LongStream.range(0, 19).mapToObj(i -> new Exercise(now - 10 * 3600 - 1000 * i,
                now - 10 * 3600 - 1000 * i + 600, 2, 800, 500, 30, List.of())).toArray(Exercise[]::new);
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC)
                .readings(new Reading(run.st() + 60, 1, 100), new Reading(run.st() + 600, 1, 140))
                .exercises(run, ride).exercises(walks).exercises(rope);
        home = Phone.startPaired(watch, LinkerActivityTest.SN);
        Phone.until("the workouts synced", () -> BoxProxy.queryExercise(0).size() == 22
                && BoxProxy.queryGps2(0, now).size() == 6 && !BleConnector.isInSyncTask(), 60_000);
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        server.close();
        TimeZone.setDefault(zone);
    }

    /** The row at this position, scrolled to as the user does. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of the shown views with this id in the list's rows. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView view = row == null ? null : row.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The first shown view of this type (on the home screen: the shown tab's list). */
    static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = shown(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The screen an app's intent for SSActivity opens. */
    static SSActivity open(Intent intent) {
        SSActivity activity = Phone.open(SSActivity.class, intent);
        Phone.pass(500);
        return activity;
    }

    @Test
    public void theExerciseCardListsTheWorkoutsByType() {
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_health);
        Phone.pass(500);
        RecyclerView cards = shown(home.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            TextView title = row(cards, i).findViewById(R.id.item_title);
            if (title != null && title.getText().toString().equals(home.getString(R.string.movement_record))) {
                row(cards, i).findViewById(R.id.item_action).performClick();
            }
        }
        SSActivity records = open(Phone.started(SSActivity.class, 10_000));
        RecyclerView list = records.findViewById(R.id.rv_list_view);
        // A page of 20, and the next one once the list is scrolled to its end.
        Phone.until("all records", () -> texts(list, R.id.sport_type_title).size() == 22, 20_000);
        List<String> titles = texts(list, R.id.sport_type_title);
        assertEquals(List.of("Indoor cycling", "Outdoor running"), titles.subList(0, 2));
        assertEquals(19, titles.stream().filter("Indoor walking"::equals).count());
        assertEquals(List.of("0.0", "5.0", "0.5"), texts(list, R.id.sport_dist).subList(0, 3));
        assertEquals(List.of("00:10:00", "00:30:00"), texts(list, R.id.sport_time).subList(0, 2));
        assertEquals("22", ((TextView) row(list, 0).findViewById(R.id.textFrequency)).getText().toString());
        List<String> units = texts(list, R.id.sport_dist_unit);
        assertEquals(records.getString(R.string.sport_text_time_unit), units.get(units.size() - 1));

        TabLayout tabs = row(list, 0).findViewById(R.id.tabTitle);
        // Rebound to the walks, the rows show km and steps, the one that showed the rope too.
        tabs.getTabAt(1).select();
        Phone.until("the walking tab", () -> texts(list, R.id.sport_type_title).size() == 19, 20_000);
        assertEquals(List.of(records.getString(R.string.unit_km)), texts(list, R.id.sport_dist_unit).stream().distinct().toList());
        assertEquals(List.of(records.getString(R.string.unit_steps)), texts(list, R.id.sport_unit).stream().distinct().toList());
        tabs.getTabAt(4).select();
        Phone.until("the running tab", () -> texts(list, R.id.sport_type_title).equals(List.of("Outdoor running")), 20_000);
        assertEquals(List.of("4200"), texts(list, R.id.sport_step));
        tabs.getTabAt(8).select();
        Phone.until("the empty climbing tab", () -> texts(list, R.id.sport_type_title).isEmpty()
                && texts(list, R.id.textOverview).contains(records.getString(R.string.no_data)), 20_000);
        assertEquals(10, tabs.getTabCount());
    }

    @Test
    public void aRecordShowsItsTrackFiguresAndHeartRateAndIsSharedAndDeleted() throws Exception {
        SSActivity records = open(new Intent(RuntimeEnvironment.getApplication(), SSActivity.class)
                .setAction(UICore.ACTION_SPORT_RECORD));
        RecyclerView list = records.findViewById(R.id.rv_list_view);
        Phone.until("the records", () -> texts(list, R.id.sport_type_title).size() > 2, 20_000);
        row(list, 2).performClick();
        ShadowActivity.IntentForResult request = shadowOf(records).getNextStartedActivityForResult();
        assertEquals(UICore.ACTION_SPORT_DETAIL, request.intent.getAction());
        SSActivity detail = open(request.intent);
        RecyclerView rows = detail.findViewById(R.id.rv_list_view);

        // Its figures and heart rate.
        Phone.until("the heart rate", () -> texts(rows, R.id.textAvHR).equals(List.of("120")), 20_000);
        assertEquals(List.of("140"), texts(rows, R.id.textMaxHR));
        assertEquals(List.of("5.00"), texts(rows, R.id.textDistance));
        assertEquals(List.of("00:30:00"), texts(rows, R.id.text1));
        assertEquals(List.of("4200"), texts(rows, R.id.text2));
        assertEquals(List.of("6'00\""), texts(rows, R.id.text5));
        assertEquals(List.of("350"), texts(rows, R.id.text8));
        LineChart chart = row(rows, 3).findViewById(R.id.item_chart);
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());

        // The track on the map: the map shows the whole trace (it moved there from the zoom it starts at).
        TextureMapView map = row(rows, 1).findViewById(R.id.bdMapView);
        Phone.until("the track drawn", () -> map.getMap().getMapStatus().zoom > 15, 20_000);

        // Share sends a picture of the workout.
        detail.findViewById(R.id.action_share).performClick();
        Intent[] sent = new Intent[1];
        Phone.until("the picture sent", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_SEND.equals(next.getAction())) sent[0] = next;
            return sent[0] != null;
        }, 30_000);
        assertEquals("image/png", sent[0].getType());
        Uri uri = sent[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // Read as the receiving app does, through the app's FileProvider (left open: Robolectric's
        // close of a provider's stream needs java.io opened to it).
        Bitmap picture = BitmapFactory.decodeStream(detail.getContentResolver().openInputStream(uri));
        assertNotNull(picture);
        assertTrue(picture.getHeight() > map.getHeight());

        // Delete removes the workout, its track and its heart rate, and its row.
        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        Phone.until("the detail closed", detail::isFinishing, 20_000);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(records).receiveResult(request.intent, Activity.RESULT_OK, null);
        Phone.pass(500);
        assertEquals(List.of("Indoor cycling", "Indoor walking"), texts(list, R.id.sport_type_title).subList(0, 2));
        assertEquals(List.of(ride.st()), BoxProxy.queryExercise(ride.st() - 3600).stream().map(e -> e.getSt()).toList());
        assertTrue(BoxProxy.queryGps2(run.st(), run.et()).isEmpty());
        assertTrue(BoxProxy.queryHrData(run.st(), run.et(), 1).isEmpty());
    }
}
