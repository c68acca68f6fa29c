// Stand-in for the smartwatch's activity counter (part of stubs.ble.Watch, the Bluetooth LE device):
// it answers the app's poll of the current activity, device function 24, with the newest step
// count, distance and calories among the step records the run gave the watch.
package stubs.ble;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;

/** The watch's part that answers function 24 (the motion poll of the health tab and the sync). */
public final class WatchHealth {
    private WatchHealth() {
    }

    /** The watch answers function 24 from its newest step record, empty while it has none. */
    public static Watch counting(Watch watch) {
        return watch.on(Watch.DEVICE, 24, request -> watch.steps.stream()
                .max(Comparator.comparingLong(Watch.Steps::t))
                .map(s -> Watch.json("t", s.t(), "step", s.step(), "dis", s.dis(), "cal", s.cal())
                        .toString().getBytes(StandardCharsets.UTF_8))
                .orElse(new byte[0]));
    }
}
