// Stand-in for the smartwatch's voice chat (part of stubs.ble.Watch, a Bluetooth LE device no
// registry serves): it keeps the voice files the app streams to it, under the name the app prepared
// them with, and sends the voice a test gives it when the app asks for it, in the app's framing.
package stubs.ble;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The watch's chat. Module 80 function 4 prepares a file with its name; the file then arrives as
 * the stream of module 80 function 0, kept whole under that name. The user speaking on the watch is
 * function 88; the app then asks for the voice (function 86) and the watch sends it as module 81
 * function 5 with its CRC-32, as a header, {@code @@} chunks and the end frame.
 */
public final class WatchChat {
    final Watch watch;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final AtomicInteger badCrcs = new AtomicInteger();
    volatile String preparing;
    volatile byte[] voice;

    public WatchChat(Watch watch) {
        this.watch = watch;
        watch.on(80, 4, request -> {
            preparing = request.data();
            return null;
        });
        watch.on(80, 0, request -> {
            files.put(preparing, request.bytes());
            return null;
        });
        watch.on(Watch.DEVICE, 86, request -> {
            byte[] v = voice;
            if (v != null) {
                boolean bad = badCrcs.getAndUpdate(n -> Math.max(0, n - 1)) > 0;
                // The voice follows the acknowledgement, once the app has taken that.
                watch.afterTaken(() -> watch.send(watch.answer(81, 5, v, true, bad)));
            }
            return null;
        });
    }

    /** The files it received, by name. */
    public Map<String, byte[]> files() {
        return files;
    }

    /** The user speaks this voice into the watch, which tells the app (function 88). */
    public void say(byte[] recorded) {
        voice = recorded;
        watch.report(88, "");
    }

    /** The next n voices it sends carry a wrong CRC. */
    public WatchChat badCrc(int n) {
        badCrcs.set(n);
        return this;
    }
}
