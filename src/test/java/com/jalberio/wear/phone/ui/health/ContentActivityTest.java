package com.jalberio.wear.phone.ui.health;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.api.btsdk.obox.BoxProxy;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.android.material.tabs.TabLayout;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;
import com.jalberio.wear.phone.ui.frag.HealthFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubs.ble.Phone;
import stubs.server.AccountServer;

/**
 * The detail charts: each card of the Health tab opens its screen, which shows the day the
 * sync brought in its head, chart and stage list; the day before, which has no data, shows the
 * screen's empty values (the steps, synced for yesterday, are the other way round), and a period
 * tab loads its range. The screen is a phone's, tall enough for each page's lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ContentActivityTest {
    TimeZone zone;
    AccountServer server;
    long now;
    long day;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(HealthFragmentTest.APP_ZONE);
        Phone.fresh();
        BoxProxy.clear();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
        long ms = HealthFragmentTest.pastTheDaysFirstSlots();
        now = (ms + HealthFragmentTest.APP_ZONE.getOffset(ms)) / 1000;
        day = now - now % 86400;
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        server.close();
        TimeZone.setDefault(zone);
    }

    /** The user taps the card (its view tapId) and the detail screen it asks for opens. */
    static ContentActivity open(HomeActivity home, int position, int tapId) {
        HealthFragmentTest.card(home, position).findViewById(tapId).performClick();
        ContentActivity screen = Phone.open(ContentActivity.class, Phone.started(ContentActivity.class, 10_000));
        Phone.pass(500);
        return screen;
    }

    /** The pager page the screen shows. */
    static View page(ContentActivity screen) {
        View pager = screen.findViewById(R.id.vp_health_detail);
        ViewPager2 pages = (ViewPager2) (pager != null ? pager : screen.findViewById(R.id.vp2_sleep));
        return ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView;
    }

    static String text(ContentActivity screen, int id) {
        return ((TextView) page(screen).findViewById(id)).getText().toString();
    }

    static BarLineChartBase<?> chart(ContentActivity screen) {
        return (BarLineChartBase<?>) ((ViewGroup) page(screen).findViewById(R.id.fl_charts_parent)).getChildAt(0);
    }

    /** The user steps the page's calendar one day back. */
    static void dayBefore(ContentActivity screen) {
        page(screen).findViewById(R.id.ibt_calender_last).performClick();
        Phone.pass(200);
    }

    @Test
    public void eachCardOpensItsChartsOfTheSyncedDayAndTheDayBeforeIsEmpty() {
        HomeActivity home = HealthFragmentTest.syncedHealthTab(
                LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC), now, day);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

        // The steps were synced for yesterday: today is the empty day.
        ContentActivity steps = open(home, 0, R.id.today_step_pane);
        assertEquals(today, text(steps, R.id.tv_date));
        assertEquals("0", text(steps, R.id.tv_step_number));
        dayBefore(steps);
        assertEquals("8000", text(steps, R.id.tv_step_number));
        assertEquals(List.of(8000f), HealthFragmentTest.values(chart(steps)));
        steps.finish();

        ContentActivity hr = open(home, 2, R.id.item_action);
        assertEquals("72-80", text(hr, R.id.tv_heart_rate_range));
        assertEquals(List.of("76", "80", "72"), List.of(text(hr, R.id.today_overview_ave_value),
                text(hr, R.id.today_overview_max_value), text(hr, R.id.today_overview_min_value)));
        dayBefore(hr);
        assertEquals("--", text(hr, R.id.tv_heart_rate_range));
        assertEquals("--", text(hr, R.id.today_overview_max_value));

        ContentActivity spo2 = open(home, 3, R.id.item_action);
        assertEquals("97", text(spo2, R.id.tv_blood_oxygen_current_value));
        assertEquals(View.VISIBLE, page(spo2).findViewById(R.id.tv_blood_oxygen_avg_unit).getVisibility());
        // A candle in the half hour of the reading (1-based), and the reading in the list.
        assertEquals((now - 30 - day) / 1800 + 1, chart(spo2).getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0);
        assertEquals("97%", text(spo2, R.id.tv_value));
        TabLayout tabs = spo2.findViewById(R.id.tab_calendar);
        for (int period = 1; period <= 3; period++) {
            tabs.getTabAt(period).select();
            Phone.pass(500);
            assertEquals("97-97", text(spo2, R.id.tv_blood_oxygen_current_value));
        }
        tabs.getTabAt(0).select();
        Phone.pass(500);
        dayBefore(spo2);
        assertEquals("--", text(spo2, R.id.tv_blood_oxygen_current_value));
        assertEquals(View.GONE, page(spo2).findViewById(R.id.tv_blood_oxygen_avg_unit).getVisibility());

        ContentActivity pressure = open(home, 4, R.id.item_action);
        assertEquals("35-35", text(pressure, R.id.tv_weight_range));
        assertEquals("Normal", text(pressure, R.id.tv_weight_unit));
        assertEquals(List.of("35", "0%", "100%"), List.of(text(pressure, R.id.tv_pressure_avg_value),
                text(pressure, R.id.tv_pressure_color_tag_relax_value), text(pressure, R.id.tv_pressure_color_tag_normal_value)));
        dayBefore(pressure);
        assertEquals("--", text(pressure, R.id.tv_weight_range));

        // Last night: 1 h deep, 2 h light, 30 min REM and 30 min awake.
        ContentActivity sleep = open(home, 5, R.id.item_action);
        assertEquals("4", text(sleep, R.id.tv_sleep_time_hour));
        assertEquals("0", text(sleep, R.id.tv_sleep_time_min));
        assertEquals("1 h 0 min", text(sleep, R.id.time_deep_sleep));
        assertEquals("2 h 0 min", text(sleep, R.id.time_light_sleep));
        assertEquals("25%", text(sleep, R.id.percent_deep_sleep));
        assertEquals("50%", text(sleep, R.id.percent_light_sleep));
        // Graded as half of an eight-hour sleep.
        assertEquals("50", text(sleep, R.id.sleep_quality_value));
        assertEquals(List.of("50", "Poor"), List.of(text(sleep, R.id.tv_sleep_score), text(sleep, R.id.tv_sleep_result)));
        TabLayout sleepTabs = sleep.findViewById(R.id.tab_calendar);
        for (int period = 1; period <= 3; period++) {
            sleepTabs.getTabAt(period).select();
            Phone.pass(500);
            assertEquals("50", text(sleep, R.id.sleep_quality_value));
        }
        sleepTabs.getTabAt(0).select();
        Phone.pass(500);
        dayBefore(sleep);
        assertEquals("0", text(sleep, R.id.tv_sleep_time_hour));
        assertEquals("--", text(sleep, R.id.percent_deep_sleep));
        assertEquals("--", text(sleep, R.id.sleep_quality_value));
    }
}
