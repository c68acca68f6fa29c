/*
 * Runs the one-tap login from HomeActivity against the local account server, with the phone number
 * supplied through the stub.phone system property. It checks the account created, the stored token
 * and profile, and the screens that follow. Each test gets a fresh phone state, a new server and a
 * home screen already set up and idled. tearDown clears the property so a later test does not
 * inherit the number.
 */
package com.jalberio.sdk.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.api.btsdk.store.SpApi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.ProfileLoginActivity;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.ble.Phone;
import stubs.server.AccountServer;

/** One-tap phone-number login from the profile tab and from a login-gated action. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    AccountServer server;
    ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        server = AccountServer.start(AccountServer.TEST_PORT);
        SpApi.onAgree();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        // The property is global to the JVM, so it is cleared before anything else.
        System.clearProperty("stub.phone");
        Phone.shutDown();
        server.close();
        Phone.fresh();
    }

    @Test
    public void loginFromTheProfileTabSignsInTheNumberAndShowsTheUserAsLoggedIn() {
        // The number the stubbed login will report for this test.
        System.setProperty("stub.phone", "13800138000");
        BottomNavigationView nav = home.get().findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the login item on the profile tab starts the one-tap flow.
        home.get().findViewById(R.id.item_profile_protect).performClick();

        // A new number gets an account with no height, weight or birthday: the onboarding wizard opens.
        Intent next = Phone.started(SSActivity.class, 20_000);
        assertEquals("UI.action.profile", next.getAction());
        // Exactly one account exists, for this number, and the stored token belongs to it.
        List<AccountServer.Account> users = server.users();
        assertEquals(1, users.size());
        assertEquals("13800138000", users.get(0).mobile());
        assertEquals(users.get(0).id(), SpApi.getTokenInfo().getId());
        // The nickname keeps the first three and last four digits and masks the four between them.
        assertEquals("138****8000", SpApi.getProfile().getNick_name());

        // Back on the profile tab, the list offers log out instead of log in.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.item_logout).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.item_profile_protect).getVisibility());
    }

    @Test
    public void aProfileReplyWithoutDataEndsInTheLoginFailure() {
        // The session the login hands out has expired when the profile is asked for: the reply is
        // an error without data.
        server.setTokenLifetimes(Duration.ZERO, Duration.ZERO);
        System.setProperty("stub.phone", "13800138000");
        BottomNavigationView nav = home.get().findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        home.get().findViewById(R.id.item_profile_protect).performClick();

        // Waits up to 20 seconds for the failure toast. No activity may be started afterwards.
        Phone.until("the failure shown", () -> home.get().getString(R.string.login_fail_try_later)
                .equals(ShadowToast.getTextOfLatestToast()), 20_000);
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void addingAWatchLoggedOutWithoutANumberOpensTheEmailLogin() {
        // No stub.phone is set here, so the flow falls back to the email login screen with a
        // toast. No token is stored and no account is created.
        home.get().findViewById(R.id.action_add).performClick();

        Intent next = Phone.started(ProfileLoginActivity.class, 20_000);
        assertEquals("UI.profile.protect", next.getAction());
        assertEquals(home.get().getString(R.string.login_other), ShadowToast.getTextOfLatestToast());
        assertTrue(SpApi.getToken().isEmpty());
        assertTrue(server.users().isEmpty());
    }
}
