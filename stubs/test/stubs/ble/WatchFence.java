// Part of the stand-in watch (see Watch): its settings and its geofence side. It keeps the settings
// the app sends (device function 19, the JSON of the app's SettingsInfo) and answers them to the
// app's settings query (function 18); it reports where it is (function 85, latitude and longitude
// in degrees times 10^6), as a watch with the fence on does.
package stubs.ble;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public final class WatchFence {
    private final Watch watch;
    private volatile JsonObject settings = new JsonObject();

    private WatchFence(Watch watch) {
        this.watch = watch;
        watch.on(Watch.DEVICE, 19, request -> {
            settings = JsonParser.parseString(request.data()).getAsJsonObject();
            return null;
        });
        watch.on(Watch.DEVICE, 18, request -> settings.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The settings and fence side of this watch, its fence switch as given. */
    public static WatchFence of(Watch watch, boolean fenceOn) {
        WatchFence part = new WatchFence(watch);
        part.settings.addProperty("fence", fenceOn ? 1 : 0);
        return part;
    }

    /** A setting as the watch keeps it, or null. */
    public Integer setting(String key) {
        JsonObject s = settings;
        return s.has(key) ? s.get(key).getAsInt() : null;
    }

    /** The watch reports its position (WGS-84 degrees). */
    public void at(double lat, double lng) {
        watch.report(85, "{\"lat\":" + Math.round(lat * 1e6) + ",\"lng\":" + Math.round(lng * 1e6) + "}");
    }
}
