// The stand-in watch's JS apps (see Watch): the apps installed on it, listed to the app (function
// 103), and its side of the app store's install (104, the package stream on module 105, the state
// reports of function 105) and uninstall (106). The firmware version and free space it reports in
// its device information (27) are the run's.
package stubs.ble;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An install: function 104 names the app and the MD5 of its package; the watch makes room and
 * asks for the package (state 2), which comes as a file stream on module 105; once the whole file
 * has arrived and its MD5 matches it reports 8 (installed), else 0xF3 (check error). An uninstall
 * (106) reports 0x100, or 0x300 for an app it does not hold.
 */
public final class WatchJsApps {
    static final int DEVICE = 11;
    static final int LIST = 103;
    static final int INSTALL = 104;
    static final int STATE = 105;
    static final int UNINSTALL = 106;

    final Watch watch;
    final Map<String, JsonObject> apps = new LinkedHashMap<>();
    JsonObject pending;

    /** The JS apps of the watch, which runs firmware ver and has free bytes of space. */
    public WatchJsApps(Watch watch, String ver, int free) {
        this.watch = watch;
        watch.info("ver", ver).info("fSpace", free);
        watch.on(DEVICE, LIST, r -> list());
        watch.on(DEVICE, INSTALL, this::install);
        watch.on(STATE, 0, this::receive);
        watch.on(DEVICE, UNINSTALL, this::uninstall);
    }

    /** An app installed earlier. */
    public synchronized WatchJsApps installed(String appName, String packageName, String version, int versionCode) {
        JsonObject app = new JsonObject();
        app.addProperty("appName", appName);
        app.addProperty("packageName", packageName);
        app.addProperty("version", version);
        app.addProperty("versionCode", versionCode);
        apps.put(packageName, app);
        return this;
    }

    /** The packages of the apps it holds. */
    public synchronized List<String> packages() {
        return new ArrayList<>(apps.keySet());
    }

    synchronized byte[] list() {
        JsonArray data = new JsonArray();
        apps.values().forEach(data::add);
        JsonObject o = new JsonObject();
        o.addProperty("size", data.size());
        o.add("data", data);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    synchronized byte[] install(Watch.Request request) {
        pending = JsonParser.parseString(request.data()).getAsJsonObject();
        state(2);
        return null;
    }

    synchronized byte[] receive(Watch.Request request) {
        JsonObject app = pending;
        pending = null;
        if (app == null || !md5(request.bytes()).equalsIgnoreCase(app.get("md5").getAsString())) {
            state(0xF3);
            return null;
        }
        installed(app.get("appName").getAsString(), app.get("packageName").getAsString(),
                app.get("version").getAsString(), app.get("versionCode").getAsInt());
        state(8);
        return null;
    }

    synchronized byte[] uninstall(Watch.Request request) {
        String packageName = JsonParser.parseString(request.data()).getAsJsonObject().get("packageName").getAsString();
        state(apps.remove(packageName) != null ? 0x100 : 0x300);
        return null;
    }

    void state(int state) {
        watch.report(STATE, "{\"state\":" + state + "}");
    }

    static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
