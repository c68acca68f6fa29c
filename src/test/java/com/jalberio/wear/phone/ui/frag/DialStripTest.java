package com.jalberio.wear.phone.ui.frag;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;
import stubs.ble.WatchDials;

/** The device tab's dial strip: the watch's built-in and installed dials, choosing one. */
@RunWith(RobolectricTestRunner.class)
public class DialStripTest extends ReadyPhone {
    WatchDials dials;

    @Before
    public void setUp() throws Exception {
        server.dials().builtIn("Z20", 3);
        server.dials().category("sport", "Sport");
        server.dials().publish("sport", "sport-01", "Runner", "", new byte[]{1});
        server.dials().publish("sport", "sport-02", "Cyclist", "", new byte[]{2});
    }

    /**
     * A watch of model hs_code with builtIn dials of its own and two installed, showing dial
     * current; the home screen, and its strip once that holds n tiles.
     */
    ViewGroup strip(String hsCode, int builtIn, int current, int n) {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC)
                .info("hs_code", hsCode).info("supportDial", true);
        dials = WatchDials.of(watch, builtIn).install("sport-01", "Runner").install("sport-02", "Cyclist").current(current);
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        ViewGroup strip = (ViewGroup) Phone.deviceTabView(home, R.id.dial_items);
        Phone.until(n + " dial tiles", () -> strip.getChildCount() == n, 20_000);
        return strip;
    }

    /** The positions of the tiles that carry the tick. */
    static String ticked(ViewGroup strip) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((ViewGroup) strip.getChildAt(i)).getChildCount() > 1) s.append(i);
        }
        return s.toString();
    }

    /** Taps a tile; the watch is told (event 104, function 9) and shows that dial. */
    void choose(ViewGroup strip, int tile, int dial) {
        strip.getChildAt(tile).performClick();
        assertEquals(String.valueOf(tile), ticked(strip));
        Phone.until("the watch shows dial " + dial, () -> dials.current() == dial, 10_000);
    }

    @Test
    public void showsTheBuiltInAndInstalledDialsAndSetsOne() {
        server.dials().builtIn("Y09", 2);
        // The watch shows its first installed dial, its third: the strip's third tile.
        ViewGroup strip = strip("Y09", 2, 3, 4);
        Phone.until("the current dial ticked", () -> "2".equals(ticked(strip)), 10_000);
        choose(strip, 0, 1);
        choose(strip, 3, 4);
    }

    @Test
    public void withoutBuiltInDialsTheInstalledAreNumberedFromOne() {
        // Only another model has built-in dials.
        ViewGroup strip = strip("Y09", 0, 2, 2);
        Phone.until("the current dial ticked", () -> "1".equals(ticked(strip)), 10_000);
        choose(strip, 0, 1);
    }
}
