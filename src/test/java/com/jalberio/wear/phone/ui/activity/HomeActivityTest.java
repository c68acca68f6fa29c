/*
 * Runs HomeActivity on a fresh install. The first start shows the consent dialog over the
 * three-tab screen. Agreeing stores consent and lets the tabs switch titles, while exiting closes
 * the app without storing it. A second launch after consent shows no dialog.
 */
package com.jalberio.wear.phone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.api.btsdk.store.SpApi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.dialog.UserServiceDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ble.Phone;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * consent() finds the dialog only if HomeActivity shows it under this same tag.
     */
    static final String CONSENT_TAG = UserServiceDialog.class.getCanonicalName();

    @Before
    public void freshInstall() throws Exception {
        // Each test starts from a fresh install, so no consent from an earlier test carries over.
        Phone.fresh();
    }

    static HomeActivity launch() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // setup() runs the activity through create, start and resume. Idling the main looper then
        // runs posted work, such as showing the dialog fragment, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static DialogFragment consent(HomeActivity activity) {
        // This returns null when no consent dialog has been added, which is what the last
        // assertion of the first test expects.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CONSENT_TAG);
    }

    @Test
    public void firstStartAsksConsentThenShowsTheTabsWithTheDeviceTabSelected() {
        HomeActivity activity = launch();
        DialogFragment dialog = consent(activity);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(3, nav.getMenu().size());
        assertEquals(R.id.navigation_device, nav.getSelectedItemId());
        assertEquals(activity.getString(R.string.title_device),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(activity.findViewById(R.id.action_add));

        dialog.getDialog().findViewById(R.id.tv_user_service_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpApi.isUserAgree());
        // After agreeing, the fragment's dialog is gone, so getDialog() returns null.
        assertNull(dialog.getDialog());
        // With consent given and nothing left to grant, the map and crash SDKs are started.
        assertTrue(activity.getSharedPreferences(App.SP_NAME, Context.MODE_PRIVATE).getBoolean(App.SP_KEY, false));

        // Each tab selection changes the toolbar title; idling lets the switch complete before the
        // title is read.
        nav.setSelectedItemId(R.id.navigation_health);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.title_health),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        nav.setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.title_profile),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // A new launch with consent already stored adds no dialog.
        assertNull(consent(launch()));
    }

    @Test
    public void exitOnTheConsentDialogClosesTheApp() {
        HomeActivity activity = launch();
        consent(activity).getDialog().findViewById(R.id.tv_user_service_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(SpApi.isUserAgree());
    }
}
