/*
 * Tests the watch-app store page by playing the part of the page's script by hand. openStore pairs
 * a stub watch, waits for the sync after the bind, opens the store from the device tab, finishes
 * the page load and initialises the bridge. bridge builds the nested argument the page's script
 * would pass, invokes the bridge's call method reflectively, and reads the answer from the
 * callback script the app evaluated. handled and result decode the scripts sent to
 * window._handleMessageFromNative to find what the app reported to each page handler. The tests
 * cover install, uninstall, a missing package, unanswered watch requests and a watch without
 * enough room.
 */
package com.jalberio.watchconnectkitapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.SpApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;
import com.lannetec.watch.bridge.webview.DWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.ble.Phone;
import stubs.ble.Watch;
import stubs.ble.WatchJsApps;
import stubs.server.AccountServer;

/**
 * Watch apps from the store page, opened from the device tab. No page script runs under
 * Robolectric, so the test does the page's part: it reads the page's catalog, calls the bridge
 * (_dsbridge, dsbridge's protocol) as the page's script does, and reads what the app sends back
 * (the answers to its calls and the calls of its handlers), which {@link Page} keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStoreActivityTest.Page.class)
public class AppStoreActivityTest {
    /**
     * Version handed to WatchJsApps for the stub watch in both tests.
     */
    static final String VER = "Y09_V1.25.0901.3";
    /**
     * Prefix of every script the app uses to call a page handler. handled strips it and the final
     * closing parenthesis.
     */
    static final String NATIVE = "window._handleMessageFromNative(";
    AccountServer server;

    /** The page's side of the WebView: every script the app runs in it. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        /**
         * Static, so it is shared across tests and cleared in setUp. The copy-on-write list lets
         * the test iterate it while scripts are still being added, without a
         * ConcurrentModificationException.
         */
        static final List<String> scripts = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Passing the script on keeps ShadowWebView's own handling after recording it.
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        Page.scripts.clear();
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.ready(server);
        // Publishes one app: name, package, version name 1.2.0, version code 120, and a 4800-byte
        // payload (16 characters repeated 300 times). The install test later checks this version
        // name, version code and payload.
        server.store().publish("Compass", "com.example.compass", "1.2.0", 120, "compass package ".repeat(300).getBytes());
    }

    @After
    public void tearDown() {
        Phone.shutDown();
        server.close();
    }

    /** The watch connected, the device tab's store card tapped, and the store page loaded. */
    static AppStoreActivity openStore(Watch watch) throws Exception {
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        // The sync after the bind asks the watch for its apps (function 103).
        Phone.until("the sync done", () -> watch.received(103) && !BleConnector.isInSyncTask(), 30_000);
        Phone.deviceTabView(home, R.id.oh_app_market).performClick();
        AppStoreActivity store = Phone.open(AppStoreActivity.class, Phone.started(AppStoreActivity.class, 10_000));
        DWebView web = store.findViewById(R.id.webview);
        // The store page is loaded from the local server's /watch/app path.
        assertEquals("http://127.0.0.1:" + AccountServer.TEST_PORT + "/watch/app", shadowOf(web).getLastLoadedUrl());
        // Under Robolectric no page finishes loading on its own, so onPageFinished is called by
        // hand. dsinit is then sent as the page's script would send it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        call(web, "_dsb.dsinit", "{}");
        return store;
    }

    /** The page's catalog: the parameters its script hands the bridge for each app. */
    static JsonArray catalog(AppStoreActivity store) throws Exception {
        String url = shadowOf((WebView) store.findViewById(R.id.webview)).getLastLoadedUrl();
        // Fetches the same page over HTTP and pulls out the JSON array embedded in the script tag
        // with id apps. The result of find is not checked, so a page without that tag makes group
        // throw IllegalStateException.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher m = Pattern.compile("<script id=\"apps\" type=\"application/json\">(.*?)</script>").matcher(html);
        m.find();
        return JsonParser.parseString(m.group(1)).getAsJsonArray();
    }

    static String call(WebView web, String method, String args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        // setAccessible lets the reflective call go through even if the interface's class is not
        // public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, args);
    }

    /** The page's dsBridge.call("hwohBridgeCallNative", {data: {opt, param}}, cb); the answer cb got. */
    static JsonObject bridge(AppStoreActivity store, String opt, JsonObject param, String cb) throws Exception {
        // Builds {"data":{"data":{"opt":..,"param":..}},"_dscbstub":cb}, with the callback name
        // placed beside the payload as dsbridge expects.
        JsonObject data = new JsonObject();
        data.addProperty("opt", opt);
        data.add("param", param);
        JsonObject arg = new JsonObject();
        arg.add("data", data);
        JsonObject args = new JsonObject();
        args.add("data", arg);
        args.addProperty("_dscbstub", cb);
        call(store.findViewById(R.id.webview), "hwohBridgeCallNative", args.toString());
        // Looks for a script such as cb0({...}.data);. The text between "(" and the last ".data);"
        // is a JSON object whose data field is itself a JSON string, parsed into the answer.
        // Returns null if no such script was evaluated by the time the call returned.
        for (String s : Page.scripts) {
            if (s.startsWith(cb + "(")) {
                JsonObject ret = JsonParser.parseString(s.substring(cb.length() + 1, s.lastIndexOf(".data);"))).getAsJsonObject();
                return JsonParser.parseString(ret.get("data").getAsString()).getAsJsonObject();
            }
        }
        return null;
    }

    /** The bodies the app sent to the page's handler method so far. */
    static List<JsonElement> handled(String method) {
        List<JsonElement> bodies = new ArrayList<>();
        for (String s : Page.scripts) {
            if (!s.startsWith(NATIVE)) continue;
            // Each handler script carries an object with method and data. data is a JSON string of
            // an array whose first element is another JSON string holding the object with body.
            JsonObject info = JsonParser.parseString(s.substring(NATIVE.length(), s.length() - 1)).getAsJsonObject();
            if (!method.equals(info.get("method").getAsString())) continue;
            String arg = JsonParser.parseString(info.get("data").getAsString()).getAsJsonArray().get(0).getAsString();
            bodies.add(JsonParser.parseString(arg).getAsJsonObject().get("body"));
        }
        return bodies;
    }

    static JsonObject result(String method) {
        // Waits up to 60 seconds for at least one body, then returns the latest. A second result
        // for the same handler therefore needs a count wait first, as the tests do with size() ==
        // 2.
        Phone.until(method, () -> !handled(method).isEmpty(), 60_000);
        List<JsonElement> all = handled(method);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    static JsonObject app(String appName, String packageName) {
        JsonObject app = new JsonObject();
        app.addProperty("appName", appName);
        app.addProperty("packageName", packageName);
        return app;
    }

    /**
     * The immediate answer to every accepted bridge call. Real outcomes arrive later through the
     * handler calls.
     */
    static final String ACCEPTED = "{\"body\":{\"successStatus\":\"200\"}}";

    @Test
    public void installsAnAppFromTheStoreOnTheWatchAndUninstallsAnother() throws Exception {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        // The watch starts with Timer installed. 64 << 20 is 67108864; the refusal test passes 8
        // << 20, 8388608, instead.
        WatchJsApps apps = new WatchJsApps(watch, VER, 64 << 20).installed("Timer", "com.example.timer", "1.0.0", 100);
        AppStoreActivity store = openStore(watch);
        Phone.until("the page's list", () -> !handled("updateAppInstallStatus").isEmpty(), 10_000);
        // The first list sent to the page holds only Timer. getAppInstallStatus then sends the
        // same list again as the second call.
        JsonArray shown = handled("updateAppInstallStatus").get(0).getAsJsonArray();
        assertEquals(1, shown.size());
        assertEquals("com.example.timer", shown.get(0).getAsJsonObject().get("packageName").getAsString());
        assertEquals(ACCEPTED, bridge(store, "getAppInstallStatus", new JsonObject(), "cb0").toString());
        assertEquals(shown, handled("updateAppInstallStatus").get(1));

        // The package comes from the store's host into files/jsapp.
        JsonObject compass = catalog(store).get(0).getAsJsonObject();
        assertEquals(ACCEPTED, bridge(store, "downloadApp", compass, "cb1").toString());
        assertEquals(0, result("onDownloadAppResult").get("code").getAsInt());
        // The download is saved as files/jsapp/<packageName>.bin with the hosted bytes unchanged.
        File file = new File(store.getFilesDir(), "jsapp/com.example.compass.bin");
        assertArrayEquals("compass package ".repeat(300).getBytes(), Files.readAllBytes(file.toPath()));

        // The watch asks for the package, checks it and installs it; the app's list follows.
        assertEquals(ACCEPTED, bridge(store, "installApp", compass, "cb2").toString());
        JsonObject installed = result("onInstallAppResult");
        assertEquals(0, installed.get("code").getAsInt());
        assertEquals(store.getString(R.string.jsapp_install_succ, "Compass"), installed.get("message").getAsString());
        // The watch now lists the new package after the existing one.
        assertEquals(List.of("com.example.timer", "com.example.compass"), apps.packages());
        // The stored list must grow to 2 and the store event value return to 0 before the next
        // request is sent.
        Phone.until("the list refreshed and the store idle", () -> SpApi.getJsAppInstallList().getDataSize() == 2
                && (int) store.getVm().getmBleJsAppStoreEvent().getValue().getValue() == 0, 20_000);
        assertEquals(ACCEPTED, bridge(store, "getAllInstalledAppInfo", new JsonObject(), "cb3").toString());
        Phone.until("the installed apps", () -> !handled("onGetAllInstalledAppInfoResult").isEmpty(), 10_000);
        JsonArray all = handled("onGetAllInstalledAppInfoResult").get(0).getAsJsonArray();
        assertEquals("Compass", all.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals(ACCEPTED, bridge(store, "getAppInfo", app("Compass", "com.example.compass"), "cb4").toString());
        JsonObject compassInfo = result("onGetAppInfoResult");
        assertEquals("1.2.0", compassInfo.get("versionName").getAsString());
        assertEquals(120, compassInfo.get("versionCode").getAsInt());
        assertEquals(10, compassInfo.get("status").getAsInt());

        assertEquals(ACCEPTED, bridge(store, "uninstallApp", app("Timer", "com.example.timer"), "cb5").toString());
        JsonObject removed = result("onUninstallAppResult");
        assertEquals(0, removed.get("code").getAsInt());
        assertEquals(store.getString(R.string.jsapp_uninstall_succ, "Timer"), removed.get("message").getAsString());
        assertEquals(List.of("com.example.compass"), apps.packages());
        Phone.until("the list refreshed and the store idle", () -> SpApi.getJsAppInstallList().getDataSize() == 1
                && (int) store.getVm().getmBleJsAppStoreEvent().getValue().getValue() == 0, 20_000);

        // A package that the store's host does not have is not saved, and the page is told.
        JsonObject gone = compass.deepCopy();
        gone.addProperty("packageName", "com.example.gone");
        gone.addProperty("url", compass.get("url").getAsString() + ".gone");
        assertEquals(ACCEPTED, bridge(store, "downloadApp", gone, "cb6").toString());
        // Counts to two first, because result returns whichever body is latest.
        Phone.until("the second download's result", () -> handled("onDownloadAppResult").size() == 2, 60_000);
        assertEquals("Download file response body is error!!", result("onDownloadAppResult").get("message").getAsString());
        assertFalse(new File(store.getFilesDir(), "jsapp/com.example.gone.bin").exists());

        // A watch that takes the requests (device functions 106 and 104) and never answers them:
        // the uninstall and the install end as failures, and the store is idle again.
        watch.on(11, 106, r -> null).on(11, 104, r -> null);
        assertEquals(ACCEPTED, bridge(store, "uninstallApp", app("Compass", "com.example.compass"), "cb7").toString());
        Phone.until("the unanswered uninstall's result", () -> handled("onUninstallAppResult").size() == 2, 60_000);
        JsonObject unanswered = result("onUninstallAppResult");
        // The unanswered uninstall ends with code -1 and the uninstall-failure message.
        assertEquals(-1, unanswered.get("code").getAsInt());
        assertEquals(store.getString(R.string.jsapp_uninstall_fail, "Compass"), unanswered.get("message").getAsString());
        Phone.until("the store idle", () -> (int) store.getVm().getmBleJsAppStoreEvent().getValue().getValue() == 0, 10_000);
        assertEquals(ACCEPTED, bridge(store, "downloadApp", compass, "cb8").toString());
        Phone.until("the third download's result", () -> handled("onDownloadAppResult").size() == 3, 60_000);
        assertEquals(ACCEPTED, bridge(store, "installApp", compass, "cb9").toString());
        Phone.until("the unanswered install's result", () -> handled("onInstallAppResult").size() == 2, 60_000);
        assertEquals(-1, result("onInstallAppResult").get("code").getAsInt());
        // Compass is still the only app: the failed uninstall did not remove it, and the failed
        // install did not add a second copy.
        assertEquals(List.of("com.example.compass"), apps.packages());
    }

    @Test
    public void aWatchWithoutRoomForTheAppRefusesItsDownload() throws Exception {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        // With 8 << 20, the download of Compass is refused.
        WatchJsApps apps = new WatchJsApps(watch, VER, 8 << 20);
        AppStoreActivity store = openStore(watch);
        assertEquals(ACCEPTED, bridge(store, "downloadApp", catalog(store).get(0).getAsJsonObject(), "cb1").toString());
        JsonObject refused = result("onDownloadAppResult");
        // The refusal is code 1 with the not-enough-space message. No file is saved, the watch
        // never receives function 104, and it has no apps.
        assertEquals(1, refused.get("code").getAsInt());
        assertEquals(store.getString(R.string.jsapp_fail_space_no_enough), refused.get("message").getAsString());
        assertFalse(new File(store.getFilesDir(), "jsapp/com.example.compass.bin").exists());
        assertFalse(watch.received(104));
        assertEquals(List.of(), apps.packages());
    }
}
