// Test-side helper: what Android and the user do around the app in a Robolectric test. It runs the
// services the app starts, answers the picture selector the app opens, signs a user in through the
// account server as a finished login leaves it, waits for the app's background work and empties
// the app's stores between tests.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.util.OkHttpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Static helpers for the app's Robolectric tests.
 */
public final class TestApp {
    private static Application app;
    private static final Map<String, ServiceController<?>> services = new HashMap<>();
    private static int startId;

    private TestApp() {
    }

    /**
     * Idles the main looper (moving the clock on, so delayed work on the app's own threads runs
     * too) until the condition holds; fails after 5 s.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the services the app has asked to start since the last call, as the system does: each
     * service class is created once and then gets every start intent (an IntentService handles
     * it on its own thread). Returns how many starts it delivered.
     */
    @SuppressWarnings("unchecked")
    public static int runStartedServices() {
        Application current = RuntimeEnvironment.getApplication();
        if (current != app) {
            app = current;
            services.clear();
        }
        int n = 0;
        for (Intent intent; (intent = shadowOf(current).getNextStartedService()) != null; n++) {
            String name = intent.getComponent().getClassName();
            ServiceController<?> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        return n;
    }

    /**
     * Signs a new e-mail account in through the server's captcha and login endpoints and keeps the
     * session as the app does after a login: the token info in SpApi, and the user's id and
     * nickname in the stored profile. Returns the user's id.
     */
    public static int signIn(stubs.server.AccountServer server, String email, String password) throws IOException {
        server.createAccount(email, password);
        String captchaId = JsonParser.parseString(OkHttpUtil.single().requestCaptcha())
                .getAsJsonObject().getAsJsonObject("data").get("captchaId").getAsString();
        ProfileInfo login = new Gson().fromJson(OkHttpUtil.single().requestLogin(email, password,
                server.captchaAnswer(captchaId), captchaId), ProfileInfo.class);
        SpApi.setTokenInfo(login.getData());
        PersonalInfo profile = new PersonalInfo();
        profile.setId(login.getData().getId());
        profile.setNick_name(login.getData().getNick_name());
        SpApi.setProfile(profile);
        return login.getData().getId();
    }

    /**
     * Empties the app's stores, which outlive a test in this JVM (SpApi keeps its MMKV store and
     * memory copies in static fields): the stored values, the session, the profile and the
     * memory-only values. Tests call it before they start and when they end.
     */
    public static void reset() {
        SpApi.clearAll();
        SpApi.onLogout();
        SpApi.setProfile(new PersonalInfo());
        for (String key : new String[]{"version", "avatar", "ota_version"}) SpApi.removeObj(key);
    }

    /**
     * Taps the view that opens the picture selector and answers the selector as it does when the
     * user picks one image: RESULT_OK with the picked media. The selector ignores a tap within
     * 600 ms of its last one by SystemClock.elapsedRealtime, which here starts near 0 in every test
     * while the selector's static time of the last tap stays from an earlier test; as in a new
     * process on a phone that has been up a while, that time is cleared and the clock moved on.
     */
    public static void pickPicture(Activity activity, View opener, File image) throws ReflectiveOperationException {
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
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
}
