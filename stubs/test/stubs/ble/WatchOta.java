// Stand-in for the smartwatch's firmware update and its offline log (part of the watch of
// Watch.java, a Bluetooth LE device no registry serves): it answers the app's OTA information
// (function 50) from the watch's state, takes the offered version (48), asks for the update as a
// user who confirms it on the watch does (39), starts it once the app agrees (40 -> 41), keeps the
// md5 the app announces (module 103) and the image the app streams (modules 100/101), installs
// that image only when its md5 matches, reports its state (52) and restarts with the new version.
// It also sends the offline log (72 -> module 81 function 3) and the files of a folder (83 ->
// module 81 function 4 each, then the folder's empty.bin marker) that a test gives it.
package stubs.ble;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

/**
 * The update: 48 {@code {"state":1,"ver":"ota s=upgrade v=VERSION",...}} is acknowledged, then the
 * watch sends 39 (state 0, no room for the image: nothing more); 40 {@code {"state":1,...}} (the
 * server has the update and there is room) is answered by 41. Module 103 function 1 carries the
 * md5 of the second chip's image (module 101, gxVer), function 2 that of the main image (module
 * 100, ver). A whole image whose md5 matches is installed: state 6, a restart, and the device
 * information names VERSION after the branch; any other image is refused with state 7.
 *
 * <p>A file goes as module 81 function 4, always split into a header, {@code @@} chunks and the
 * end frame, with the frame {@code @&& length(1) path} after the header.
 */
public final class WatchOta {
    public static final int INSTALLED = 6;
    public static final int REFUSED = 7;

    final Watch watch;
    final Map<Integer, String> md5s = new ConcurrentHashMap<>();
    final Map<Integer, byte[]> images = new ConcurrentHashMap<>();
    volatile String offered;
    volatile byte[] log = new byte[0];
    final Map<String, byte[]> files = new ConcurrentSkipListMap<>();
    volatile int state = -1;

    private WatchOta(Watch watch) {
        this.watch = watch;
        // What the app reads of the device information for an update, where the test gave none:
        // the branches (channels) of the main firmware and of the second chip, their versions and
        // the free room.
        Object[] keys = {"ver", "Y09_V1.25.0607.3", "hs_code", "Y09", "gxVer", "GX_V1.0.3", "gx_code", "GX01",
                "fSpace", 8 << 20};
        for (int i = 0; i < keys.length; i += 2) {
            synchronized (watch.info) {
                if (!watch.info.has((String) keys[i])) watch.info((String) keys[i], keys[i + 1]);
            }
        }
        watch.on(Watch.DEVICE, 50, r -> otaInfo().toString().getBytes(StandardCharsets.UTF_8));
        watch.on(Watch.DEVICE, 48, r -> {
            JsonObject version = JsonParser.parseString(r.data()).getAsJsonObject();
            if (version.get("state").getAsInt() == 1) {
                offered = version.get("ver").getAsString().replaceAll(".*(v=|_V)", "");
                watch.report(39, "");
            }
            return null;
        });
        watch.on(Watch.DEVICE, 40, r -> {
            if (JsonParser.parseString(r.data()).getAsJsonObject().get("state").getAsInt() == 1) watch.report(41, "");
            return null;
        });
        for (int type = 1; type <= 2; type++) {
            int t = type;
            watch.on(103, t, r -> {
                md5s.put(t, r.data());
                return null;
            });
        }
        watch.on(100, 0, r -> install(100, r.bytes()));
        watch.on(101, 0, r -> install(101, r.bytes()));
        watch.on(Watch.DEVICE, 72, r -> {
            // The log follows the acknowledgement, once the app has taken that.
            watch.afterTaken(() -> watch.report(81, 3, log));
            return null;
        });
        watch.on(Watch.DEVICE, 83, r -> {
            String dir = JsonParser.parseString(r.data()).getAsJsonObject().get("ext").getAsString();
            // They follow the acknowledgement, once the app has taken that.
            watch.afterTaken(() -> {
                files.forEach((path, bytes) -> {
                    if (path.startsWith(dir)) send(path, bytes);
                });
                send(dir + "empty.bin", new byte[]{0});
            });
            return null;
        });
    }

    /** The update part of this watch, and its offline log. */
    public static WatchOta of(Watch watch) {
        return new WatchOta(watch);
    }

    /** The offline log it keeps. */
    public WatchOta log(byte[] bytes) {
        log = bytes.clone();
        return this;
    }

    /** A file it keeps under this path (such as /user/debugger/hr.log). */
    public WatchOta file(String path, byte[] bytes) {
        files.put(path, bytes.clone());
        return this;
    }

    /** The image of module 100 (main) or 101 (second chip) as it arrived whole. */
    public byte[] image(int module) {
        return images.get(module);
    }

    /** The last update state it reported (function 52), -1 before any. */
    public int state() {
        return state;
    }

    /** Function 50: its versions, free room and no partial image kept. */
    JsonObject otaInfo() {
        JsonObject o = new JsonObject();
        synchronized (watch.info) {
            for (String key : new String[]{"ver", "gxVer", "fSpace"}) {
                if (watch.info.has(key)) o.add(key, watch.info.get(key));
            }
        }
        o.addProperty("cache_size", 0);
        return o;
    }

    byte[] install(int module, byte[] image) {
        images.put(module, image.clone());
        String key = module == 100 ? "ver" : "gxVer";
        boolean good = offered != null && md5(image).equalsIgnoreCase(md5s.getOrDefault(module == 100 ? 2 : 1, ""));
        state = good ? INSTALLED : REFUSED;
        watch.report(52, "{\"state\":" + state + "}");
        if (good) {
            String old;
            synchronized (watch.info) {
                old = watch.info.get(key).getAsString();
            }
            watch.info(key, old.substring(0, old.indexOf("_V") + 2) + offered);
            // It restarts on the new image: the link drops and it is back a moment later.
            watch.radio.schedule(() -> watch.inRange(false), 500, TimeUnit.MILLISECONDS);
            watch.radio.schedule(() -> watch.inRange(true), 1500, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    void send(String path, byte[] bytes) {
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        watch.radio.execute(() -> {
            List<byte[]> frames = new ArrayList<>(watch.answer(81, 4, bytes, true, false));
            frames.add(1, Watch.concat(Watch.ascii("@&&"), new byte[]{(byte) name.length}, name));
            watch.send(frames);
        });
    }

    static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
