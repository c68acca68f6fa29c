// Test-side helper for the app's Robolectric tests: what Android and the user do around the app
// under Robolectric, which does not do it itself. It starts the app as a new install would have it
// (the tests of a class share one process and the app's static state), creates the services the app
// starts (CoreService, then BLeGattService), lets the clock run while the app, the watch and the
// server work, signs a user in on the account server's stand-in as the login screens do, and
// answers the picture selector the app opens.
package stubs.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BLeGattService;
import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.BindDeviceList;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.util.OkHttpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.AppManager;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.AccountServer;

public final class Phone {
    static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    static Application app;
    static int startId;

    private Phone() {
    }

    /**
     * The app's stored data and process-wide state as a newly installed app has them: the key-value
     * store, SpApi's memory copies of it and AppManager's count of started activities. With
     * -Dble.log=true the app's log goes to standard output.
     */
    public static void fresh() throws ReflectiveOperationException {
        if (Boolean.getBoolean("ble.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        MMKV.defaultMMKV().clearAll();
        ((Map<?, ?>) field(SpApi.class, "sCacheMap").get(null)).clear();
        for (String name : new String[]{"currPerInfo", "mDeviceInfo", "mDevInfo", "currJsAppListEntity"}) {
            field(SpApi.class, name).set(null, null);
        }
        SpApi.onLogout();
        SpApi.resetDeviceTimeInfo();
        field(AppManager.class, "mAppForeground").setInt(AppManager.getAppManager(), 0);
        // The log adapters as a new process has them: the two this test's app added, not earlier tests' apps'.
        List<?> adapters = (List<?>) field(Logger.class, "logAdapters").get(null);
        while (adapters.size() > 2) adapters.remove(0);
        ((Collection<?>) field(AppManager.class, "activityStack").get(null)).clear();
    }

    static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Consent given, Bluetooth on, camera and location allowed and on, and a user signed in. */
    public static void ready(AccountServer server) throws Exception {
        SpApi.onAgree();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADMIN);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        signIn(server, "owner@mail.example", "secret-1");
    }

    /**
     * Creates an account on the server and signs in with it through the app's own requests, keeping
     * the session as the login screen leaves it: the token info in SpApi, and the user's id and
     * nickname in the stored profile. Returns the user's id.
     */
    public static int signIn(AccountServer server, String email, String password) throws Exception {
        server.createAccount(email, password);
        String captcha = JsonParser.parseString(OkHttpUtil.single().requestCaptcha())
                .getAsJsonObject().getAsJsonObject("data").get("captchaId").getAsString();
        String json = OkHttpUtil.single().requestLogin(email, password, server.captchaAnswer(captcha), captcha);
        ProfileInfo info = new Gson().fromJson(json, ProfileInfo.class);
        if (info.getCode() != 0) throw new IllegalStateException("login refused: " + json);
        SpApi.setTokenInfo(info.getData());
        PersonalInfo profile = new PersonalInfo();
        profile.setId(info.getData().getId());
        profile.setNick_name(info.getData().getNick_name());
        SpApi.setProfile(profile);
        return info.getData().getId();
    }

    /**
     * What an earlier pairing left: the watch in the user's list on the server and the phone's
     * record of it (SpApi, as BleConnector and DataReceiver keep it after a bind).
     */
    public static void paired(Watch watch, String sn) {
        OkHttpUtil.single().addDevice(sn, watch.address, watch.name);
        SpApi.setBindDeviceList(new Gson().fromJson(OkHttpUtil.single().getDevices(), BindDeviceList.class));
        SpApi.setBtAddress(watch.address);
        SpApi.setBleName(watch.name);
        SpApi.setBleBound(true);
        SpApi.setBoundID(SpApi.getTokenInfo().getKeep_alive_id());
    }

    /**
     * The app started on its home screen with a watch paired earlier; returns once the watch is
     * bound again and has told the app what it is (function 27).
     */
    public static HomeActivity startPaired(Watch watch, String sn) {
        paired(watch, sn);
        HomeActivity home = open(HomeActivity.class, null);
        until("the watch reconnected", () -> watch.received(27), 20_000);
        pass(200);
        return home;
    }

    /** A view of the device tab's card list, scrolled to as the user does. */
    public static View deviceTabView(HomeActivity home, int id) {
        RecyclerView list = home.findViewById(R.id.rv_list_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View view = list.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        throw new AssertionError("no view " + home.getResources().getResourceEntryName(id) + " on the device tab");
    }

    /** Opens an activity as the system does for this intent (or its launcher intent). */
    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(activity)
                : Robolectric.buildActivity(activity, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The controller of an activity opened here. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<? extends Activity> c : opened) {
            if (c.get() == activity) return (ActivityController<T>) c;
        }
        throw new IllegalArgumentException("not opened here: " + activity);
    }

    /**
     * Creates and starts the services the app asked for, as Android does: a new one is created,
     * a running one gets the start command again (an IntentService handles it on its own thread).
     * The services of an earlier test's app are gone.
     */
    @SuppressWarnings("unchecked")
    public static void startServices() {
        Application current = RuntimeEnvironment.getApplication();
        if (current != app) {
            app = current;
            running.clear();
        }
        Intent intent;
        while ((intent = shadowOf(current).getNextStartedService()) != null) {
            // Robolectric lists bind intents here too; Android starts no implicit service intent.
            if (intent.getComponent() == null) continue;
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            try {
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    running.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** The running watch-link service. */
    public static BLeGattService gattService() {
        ServiceController<? extends Service> service = running.get(BLeGattService.class.getName());
        return service == null ? null : (BLeGattService) service.get();
    }

    /**
     * Lets time pass until the condition holds, 20 ms of the main looper's clock per 5 ms of the
     * wall clock, starting the services the app asks for meanwhile; fails after timeoutMs of the
     * looper's clock and at least timeoutMs of the wall clock.
     */
    public static void until(String what, BooleanSupplier condition, long timeoutMs) {
        // The app's own threads wait in real time, which a loaded machine stretches.
        long end = System.currentTimeMillis() + timeoutMs;
        for (long t = 0; t < timeoutMs || System.currentTimeMillis() < end; t += 20) {
            startServices();
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause(5);
        }
        startServices();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting for " + what);
    }

    /** Lets ms of time pass, as until does. */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 20) {
            startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause(5);
        }
    }

    /**
     * The next start of an activity of that class by the app, waited for as {@link #until} does
     * (up to timeoutMs); starts of other activities on the way are passed over.
     */
    public static Intent started(Class<?> activity, long timeoutMs) {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        until(activity.getSimpleName() + " started", () -> {
            for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
                if (activity.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        }, timeoutMs);
        return next[0];
    }

    /**
     * Taps the view that opens the picture selector and answers the selector as it does when the
     * user picks one image: RESULT_OK with the picked media. The selector ignores a tap within
     * 600 ms of its last one by SystemClock.elapsedRealtime, which here starts near 0 in every test
     * while the selector's static time of the last tap stays from an earlier test; as in a new
     * process on a phone that has been up a while, that time is cleared and the clock moved on.
     */
    public static void pickPicture(Activity activity, View opener, File image) throws ReflectiveOperationException {
        Field lastClick = field(DoubleUtils.class, "lastClickTime");
        lastClick.setLong(null, 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        opener.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) throw new AssertionError("no picture selector was opened");
        LocalMedia media = new LocalMedia();
        media.setPath(image.getAbsolutePath());
        media.setRealPath(image.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadow.receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /**
     * The end of a test: the watches leave (the app sees its link drop, which ends a sync it is
     * running), then the activities and services are destroyed, the watch-link service closing its
     * connector first as on unbind.
     */
    public static void shutDown() {
        synchronized (Watch.watches) {
            for (Watch w : Watch.watches.values()) w.inRange(false);
        }
        for (int i = 0; i < 400 && BleConnector.isInSyncTask(); i++) pause(20);
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = opened.get(i);
            if (c.get().isDestroyed()) continue;
            // Only what is resumed is paused and only what is started is stopped: pausing a
            // stopped activity would start its fragments again.
            Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(c.get());
            if (stage == Stage.RESUMED) c.pause();
            if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) c.stop();
            c.destroy();
        }
        opened.clear();
        BLeGattService gatt = gattService();
        if (gatt != null) gatt.close();
        for (ServiceController<? extends Service> service : new ArrayList<>(running.values())) service.destroy();
        running.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
