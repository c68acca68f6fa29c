package com.api.btsdk.slave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalProfileInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.util.OkHttpUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.jalberio.bleserver.service.CoreService;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubs.TestApp;
import stubs.server.AccountServer;

/** The token check of doRequestVersion, run by event 18 from the profile tab: codes 901 and 911. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectorTokenRefreshTest {
    AccountServer server;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        server = AccountServer.start(AccountServer.TEST_PORT);
        SpApi.onAgree();
    }

    @After
    public void tearDown() {
        server.close();
        TestApp.reset();
    }

    /** A finished one-tap login of the number, with the server's current token lifetimes. */
    static ProfileInfo.InfoItem login(String phone) throws IOException {
        ProfileInfo.InfoItem item = new Gson().fromJson(OkHttpUtil.single().requestOneKeyLogin("stub-phone:" + phone),
                ProfileInfo.class).getData();
        SpApi.setTokenInfo(item);
        return item;
    }

    /** Starts the services the app asked for, each once: CoreService, which starts BLeGattService. */
    static void startServices() {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        Set<String> started = new HashSet<>();
        for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
            String name = i.getComponent().getClassName();
            if (!started.add(name)) continue;
            if (name.equals(CoreService.class.getName())) {
                Robolectric.buildService(CoreService.class, i).create().startCommand(0, 1);
            } else if (name.equals(BLeGattService.class.getName())) {
                Robolectric.buildService(BLeGattService.class, i).create().startCommand(0, 1);
            }
        }
    }

    /** Lets the check, posted 500 ms ahead on the connector's "ble" thread, run to its end. */
    static void runVersionCheck() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("ble".equals(looper.getThread().getName()) && looper.getThread().isAlive()) shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndAnExpiredRefreshTokenIsKept() throws IOException {
        server.setTokenLifetimes(Duration.ofMillis(1), Duration.ofMillis(1));
        ProfileInfo.InfoItem stale = login("13600136000");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        startServices();
        ((BottomNavigationView) home.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        runVersionCheck();
        // 911: the stored token is left as it is.
        assertNotNull(SpApi.getObj("version"));
        assertEquals(stale.getToken(), SpApi.getToken());

        server.setTokenLifetimes(Duration.ofMillis(1), Duration.ofDays(30));
        ProfileInfo.InfoItem expired = login("13600136000");
        server.setTokenLifetimes(Duration.ofHours(2), Duration.ofDays(30));
        home.pause().resume();
        runVersionCheck();
        // 901: the refresh token buys a new pair, which the server accepts.
        ProfileInfo.InfoItem fresh = SpApi.getTokenInfo();
        assertNotEquals(expired.getToken(), fresh.getToken());
        assertNotEquals(expired.getRefresh_token(), fresh.getRefresh_token());
        assertEquals(expired.getId(), fresh.getId());
        assertEquals("136****6000", SpApi.getProfile().getNick_name());
        PersonalProfileInfo info = new Gson().fromJson(OkHttpUtil.single().requestPersonProfileInfo(fresh.getToken(), fresh.getId()),
                PersonalProfileInfo.class);
        assertEquals(0, info.getCode());
    }
}
