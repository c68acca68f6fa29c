package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.api.btsdk.misc.FencePoint;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DeviceInfo;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.ble.Phone;
import stubs.ble.Watch;
import stubs.ble.WatchFence;
import stubs.server.AccountServer;

/**
 * The geofence of a CMMC watch: the fence screen from the device tab, the watch's reports and the
 * notification. The places lie outside China, where the app's WGS-84 to GCJ-02 conversion keeps a
 * point as it is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FenceUITest {
    static final double LAT = 48.8566;
    static final double LNG = 2.3522;
    static final double METRES_PER_DEGREE = 6371008.8 * Math.PI / 180;
    AccountServer server;
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // Today's track starts at 03:00 local time: the test's phone is at noon whenever it runs.
        int hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(24 - hour, 24) - 12)));
        Phone.fresh();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        server.close();
        TimeZone.setDefault(zone);
    }

    static double north(double metres) {
        return LAT + metres / METRES_PER_DEGREE;
    }

    static double east(double metres) {
        return LNG + metres / METRES_PER_DEGREE / Math.cos(Math.toRadians(LAT));
    }

    static HomeActivity startWithCmmcWatch(WatchFence[] fence) {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC).info("hs_code", "CMMC");
        fence[0] = WatchFence.of(watch, true);
        // The earlier pairing kept the watch's info, from which the device tab picks its settings card.
        SpApi.setDeviceInfo(new Gson().fromJson("{\"hs_code\":\"CMMC\"}", DeviceInfo.class));
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        Phone.until("the watch's info", () -> SpApi.getDeviceInfo().isCMMC(), 10_000);
        return home;
    }

    static Notification fenceNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(2000);
    }

    static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The first number in the text. */
    static int number(CharSequence text) {
        Matcher m = Pattern.compile("\\d+").matcher(text);
        assertTrue("no number in " + text, m.find());
        return Integer.parseInt(m.group());
    }

    static void tap(MapView map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The colour the map shows at that point of the view. */
    static int pixel(MapView map, int x, int y) {
        Bitmap[] shot = new Bitmap[1];
        map.getMap().snapshot(b -> shot[0] = b);
        return shot[0].getPixel(x, y);
    }

    /** The fence's pink fill (one or more over each other) on the plain map. */
    static boolean isFence(int c) {
        return Color.red(c) - Color.green(c) > 60 && Color.blue(c) > 120;
    }

    /** The track's dark red, over the plain map or the fence. */
    static boolean isTrack(int c) {
        return Color.red(c) - Color.green(c) > 60 && Color.blue(c) < 110;
    }

    @Test
    public void aSavedFenceShowsTheTrackAndAReportOutsideItNotifies() {
        WatchFence[] fence = new WatchFence[1];
        HomeActivity home = startWithCmmcWatch(fence);
        Phone.deviceTabView(home, R.id.item_fence).performClick();
        SSActivity page = Phone.open(SSActivity.class, Phone.started(SSActivity.class, 5_000));

        // The switch shows the watch's setting; turning it off and on sets the watch's.
        SwitchCompat check = page.findViewById(R.id.check_fence);
        Phone.until("the watch's fence switch", check::isChecked, 10_000);
        check.performClick();
        Phone.until("the fence off on the watch", () -> Integer.valueOf(0).equals(fence[0].setting("fence")), 10_000);
        check.performClick();
        Phone.until("the fence on on the watch", () -> Integer.valueOf(1).equals(fence[0].setting("fence")), 10_000);

        // The phone's fix centres the map; a tap there is the centre, saved with its radius.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Phone.pass(500);
        MapView map = page.findViewById(R.id.bdMapView);
        int w = map.getWidth();
        int h = map.getHeight();
        assertTrue(w > 0 && h > 0);
        tap(map, w / 2f, h / 2f);
        ((EditText) page.findViewById(R.id.edit_radius)).setText("200");
        page.findViewById(R.id.action_add).performClick();
        FencePoint saved = SpApi.getFencePoint();
        assertEquals(LAT, saved.latitude, 1e-6);
        assertEquals(LNG, saved.longitude, 1e-6);
        assertEquals(200, saved.radius);
        Phone.pass(200);
        assertTrue("the fence drawn", isFence(pixel(map, w / 2, h / 2 + 40)));
        assertTrue(isFence(pixel(map, w / 2, h / 2)));

        // With the screen in front the watch's report shows its distance, and no notification.
        fence[0].at(north(300), LNG);
        Phone.until("the distance", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(" m from"), 10_000);
        assertEquals(300, number(ShadowToast.getTextOfLatestToast()), 2);
        // The second position makes today's track, drawn with the map on it.
        fence[0].at(north(300), east(200));
        Phone.until("the track", () -> isTrack(pixel(map, w / 2, h / 2)), 10_000);
        assertNull(fenceNotification());

        // In the background a report outside the fence notifies how far out the watch is.
        Phone.controller(page).pause().stop();
        fence[0].at(north(400), LNG);
        Phone.until("the fence notification", () -> fenceNotification() != null, 10_000);
        Notification n = fenceNotification();
        assertEquals(200, number(text(n)), 2);
        assertEquals(home.getString(com.api.btsdk.R.string.toast_fence_exceed_prompt, number(text(n))), text(n));
        Phone.until("the toast", () -> text(n).equals(ShadowToast.getTextOfLatestToast()), 10_000);

        // Its tap opens the fence screen with the saved fence.
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        SSActivity again = Phone.open(SSActivity.class, tapped);
        assertEquals(home.getString(R.string.text_fence), ((TextView) again.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("200", ((EditText) again.findViewById(R.id.edit_radius)).getText().toString());
    }

    @Test
    public void aReportInsideTheFenceDoesNotNotifyUntilTheWatchComesBack() {
        WatchFence[] fence = new WatchFence[1];
        startWithCmmcWatch(fence);
        SpApi.setFencePoint(new FencePoint(LAT, LNG, 200));

        fence[0].at(north(100), LNG);
        Phone.until("the report kept", () -> SpApi.getFenceGps() != null, 10_000);
        Phone.pass(500);
        assertNull(fenceNotification());

        fence[0].at(north(300), LNG);
        Phone.until("the notification", () -> fenceNotification() != null, 10_000);
        String out = text(fenceNotification());
        fence[0].at(north(100), LNG);
        Phone.until("the watch back in the fence", () -> !out.equals(text(fenceNotification())), 10_000);
        assertEquals("已进入地理围栏范围！", text(fenceNotification()));
    }
}
