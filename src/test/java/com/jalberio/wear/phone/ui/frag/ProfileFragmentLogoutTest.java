/*
 * Checks both ways of leaving the account from the profile tab against the stub account server:
 * logging out only drops the stored token, while closing the account asks in a dialog and then
 * deletes the user on the server. setUp stores the token a one-tap login request returns, builds
 * Home, switches to the profile tab and records every device-view-model event. Both tests end in
 * assertLoggedOut, which checks the emptied token, event 180, the expected toast and the profile
 * views switched back to their logged-out state.
 */
package com.jalberio.wear.phone.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.store.vm.ViewModelKi;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.ble.Phone;
import stubs.server.AccountServer;

/** Log out and close the account from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentLogoutTest {
    AccountServer server;
    HomeActivity home;
    /**
     * Filled by the observer registered in setUp and read by assertLoggedOut, which looks for
     * event 180 in it.
     */
    final List<Integer> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        server = AccountServer.start(AccountServer.TEST_PORT);
        SpApi.onAgree();
        // Logged in as a finished one-tap login leaves the app.
        SpApi.setTokenInfo(new Gson().fromJson(OkHttpUtil.single().requestOneKeyLogin("stub-phone:13700137000"),
                ProfileInfo.class).getData());
        // setup() drives the activity through create, start and resume, so its views exist before
        // the tab is switched.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // Runs the main-looper work the tab switch posted, so the profile views are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // observeForever needs no lifecycle owner, so events keep being recorded for the whole
        // test.
        ViewModelKi.getDeviceViewModel(home).getBleEvent().observeForever(e -> events.add(e.getEvent()));
        // Precondition: the logout row is only expected to be shown while a token is stored.
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_logout).getVisibility());
    }

    @After
    public void tearDown() throws Exception {
        Phone.shutDown();
        server.close();
        // Resets the stub phone once more after its services stop, so the next test starts as
        // setUp expects.
        Phone.fresh();
    }

    /**
     * toast is the string resource expected as the latest toast; the nickname must fall back to
     * the default health_sports_expert text.
     */
    void assertLoggedOut(int toast) {
        assertTrue(SpApi.getToken().isEmpty());
        assertTrue(events.contains(180));
        assertEquals(home.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_profile_protect).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.item_logout).getVisibility());
        assertFalse(home.findViewById(R.id.item_logoff).isEnabled());
        assertEquals(home.getString(R.string.health_sports_expert), ((TextView) home.findViewById(R.id.text_nick_name)).getText());
    }

    @Test
    public void logOutForgetsTheTokenAndKeepsTheAccount() {
        home.findViewById(R.id.item_logout).performClick();
        // Runs the work the click posted to the main looper before the logged-out state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertLoggedOut(R.string.profile_logged_out);
        // Logging out stays on the phone: the one user the login created is still on the server.
        assertEquals(1, server.users().size());
    }

    @Test
    public void closeAccountAsksFirstThenDeletesItOnTheServer() {
        home.findViewById(R.id.item_logoff).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.buttonCancel).performClick();
        // Cancel closes the dialog without acting, so the token is still stored.
        assertFalse(dialog.isShowing());
        assertFalse(SpApi.getToken().isEmpty());

        home.findViewById(R.id.item_logoff).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonConfirm).performClick();
        assertFalse(dialog.isShowing());
        // Closing needs the server's answer, so the test polls for the success toast for up to 20
        // seconds.
        Phone.until("the account closed", () -> home.getString(R.string.toast_user_logout_sucess).equals(ShadowToast.getTextOfLatestToast()), 20_000);
        assertLoggedOut(R.string.toast_user_logout_sucess);
        // Unlike logging out, the server's user list is now empty.
        assertTrue(server.users().isEmpty());
    }
}
