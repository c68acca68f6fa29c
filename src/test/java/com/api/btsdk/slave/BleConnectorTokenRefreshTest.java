/*
 * Runs the version check that starts when the profile tab is selected or the home screen resumes,
 * against a local account server whose token lifetimes the test sets, and checks what happens to
 * the stored token. Each test starts from a fresh phone state and a new server. login stores a
 * token pair issued by that server. runVersionCheck advances the main looper and every live looper
 * on a thread named "ble", so the delayed check and the results it posts back finish before the
 * asserts run.
 */
package com.api.btsdk.slave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalProfileInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.util.OkHttpUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;

import stubs.ble.Phone;
import stubs.server.AccountServer;

/** The token check of doRequestVersion, run by event 18 from the profile tab: codes 901 and 911. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectorTokenRefreshTest {
    AccountServer server;

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        // The server listens on a fixed test port, so tearDown must close it before the next test
        // starts another one.
        server = AccountServer.start(AccountServer.TEST_PORT);
        SpApi.onAgree();
    }

    @After
    public void tearDown() throws Exception {
        Phone.shutDown();
        server.close();
        // Resets the phone state again after shutdown, so state from this test does not reach
        // whatever runs next.
        Phone.fresh();
    }

    /** A finished one-tap login of the number, with the server's current token lifetimes. */
    static ProfileInfo.InfoItem login(String phone) throws IOException {
        // The data item from the login reply is stored as the token info. The lifetimes set on the
        // server when this call is made decide when both tokens expire.
        ProfileInfo.InfoItem item = new Gson().fromJson(OkHttpUtil.single().requestOneKeyLogin("stub-phone:" + phone),
                ProfileInfo.class).getData();
        SpApi.setTokenInfo(item);
        return item;
    }

    /** Lets the check, posted 500 ms ahead on the connector's "ble" thread, run to its end. */
    static void runVersionCheck() {
        // The first idle lets the tab change post the check. Advancing 600 ms then passes its 500
        // ms delay.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The check itself runs on the "ble" looper, which the main-looper calls do not drain, so
        // each live looper with that thread name is idled by hand.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("ble".equals(looper.getThread().getName()) && looper.getThread().isAlive()) shadowOf(looper).idle();
        }
        // A last idle runs whatever the check posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndAnExpiredRefreshTokenIsKept() throws IOException {
        // With both lifetimes at 1 ms, the access and refresh tokens have expired by the time the
        // check runs. This is the 911 case.
        server.setTokenLifetimes(Duration.ofMillis(1), Duration.ofMillis(1));
        ProfileInfo.InfoItem stale = login("13600136000");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Phone.startServices();
        ((BottomNavigationView) home.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        runVersionCheck();
        // 911: the stored token is left as it is.
        assertNotNull(SpApi.getObj("version"));
        assertEquals(stale.getToken(), SpApi.getToken());

        // Second login: the access token expires at once but the refresh token lasts 30 days.
        // Lengthening the lifetimes afterwards lets the pair issued by the refresh stay valid for
        // the profile request at the end.
        server.setTokenLifetimes(Duration.ofMillis(1), Duration.ofDays(30));
        ProfileInfo.InfoItem expired = login("13600136000");
        server.setTokenLifetimes(Duration.ofHours(2), Duration.ofDays(30));
        // Pausing and resuming the home screen, still on the profile tab, is what makes the check
        // run again for the new tokens.
        home.pause().resume();
        runVersionCheck();
        // 901: the refresh token buys a new pair, which the server accepts.
        ProfileInfo.InfoItem fresh = SpApi.getTokenInfo();
        assertNotEquals(expired.getToken(), fresh.getToken());
        assertNotEquals(expired.getRefresh_token(), fresh.getRefresh_token());
        // The refresh keeps the same account id, so the profile and later requests refer to the
        // same user.
        assertEquals(expired.getId(), fresh.getId());
        // The nickname keeps the number's first three and last four digits and masks the four
        // between them.
        assertEquals("136****6000", SpApi.getProfile().getNick_name());
        // A reply code of 0 shows that the server accepts the refreshed token for a real request.
        PersonalProfileInfo info = new Gson().fromJson(OkHttpUtil.single().requestPersonProfileInfo(fresh.getToken(), fresh.getId()),
                PersonalProfileInfo.class);
        assertEquals(0, info.getCode());
    }
}
