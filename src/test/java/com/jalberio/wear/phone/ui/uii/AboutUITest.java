/*
 * Drives the about screen from the profile tab against a local account server. It checks which
 * page each row opens as the server's listed pages change, that the logo opens the debug page only
 * on its fifth tap, and that withdrawing privacy consent unbinds the watch and clears the app's
 * data. Each helper builds the next screen from the intent the previous activity started, so the
 * helpers must be called in the order of the taps. The server and phone stubs are started fresh
 * before every test and shut down after it.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.BindDeviceList;
import com.api.btsdk.util.OkHttpUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ble.Phone;
import stubs.server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUITest {
    /**
     * Base of the page links the server lists; the licence, FAQ and privacy rows are expected to
     * load these exact URLs.
     */
    static final String PAGES = "http://127.0.0.1:" + AccountServer.TEST_PORT + "/pages/";
    AccountServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.fresh();
        // Consent is set after Phone.fresh, ahead of the activity each test builds.
        SpApi.onAgree();
    }

    @After
    public void stopServer() throws Exception {
        Phone.shutDown();
        server.close();
        // Reset again after shutdown so state this test left behind does not reach the next test.
        Phone.fresh();
    }

    /** Opens the screen that the activity started last. */
    static SSActivity next(android.app.Activity from, String action) {
        // Takes the most recently queued start; the action check fails the test if the tap started
        // another screen, and a tap that started nothing gives null and fails on getAction.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        // setup() takes the new activity through create, start and resume so its views exist
        // before they are looked up.
        return Robolectric.buildActivity(SSActivity.class, intent).setup().get();
    }

    static SSActivity openAbout(HomeActivity home) {
        // The row may not exist right after the tab switch, so it is polled for up to 20 s instead
        // of looked up once.
        Phone.until("the about row", () -> home.findViewById(R.id.item_about) != null, 20_000);
        home.findViewById(R.id.item_about).performClick();
        return next(home, UICore.ACTION_ABOUT);
    }

    static String page(SSActivity screen) {
        Phone.until("the web page", () -> screen.findViewById(R.id.webView) != null, 20_000);
        // The page is compared by the URL its WebView last loaded.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutOpensTheLicencePrivacyAndFaqPagesAndItsLogoTheDebugPage() throws Exception {
        Phone.signIn(server, "cy@example.com", "secret-3");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Phone.startServices();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);

        // While the server lists no user agreement (the privacy page only), the licence is the app's own license.md.
        server.setWebsite(103, "Privacy policy", PAGES + "privacy.html");
        SSActivity about = openAbout(home);
        // Waits until the app holds exactly the one privacy entry before tapping licence, so the
        // fallback is what gets tested.
        Phone.until("the listed page", () -> SpApi.getUrlInfo().getSize() == 1, 20_000);
        about.findViewById(R.id.item_licence).performClick();
        SSActivity licence = next(about, UICore.ACTION_LICENCE);
        Phone.until("the licence", () -> licence.findViewById(R.id.markdown) != null, 20_000);
        // The fallback is loaded as data into the markdown WebView, so its HTML is read from the
        // last loadDataWithBaseURL call, not from a URL.
        String html = shadowOf((WebView) licence.findViewById(R.id.markdown)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<html><body><h1>User agreement</h1>"));

        server.setWebsite(101, "User agreement", PAGES + "user.html");
        server.setWebsite(102, "FAQ", PAGES + "faq.html");
        // The about screen is opened again so that it fetches the list, which now holds three
        // pages.
        SSActivity about2 = openAbout(home);
        Phone.until("the listed pages", () -> SpApi.getUrlInfo().getSize() == 3, 20_000);
        assertEquals("V1.3.6_20251031_0923", ((TextView) about2.findViewById(R.id.text_version)).getText().toString());
        about2.findViewById(R.id.item_licence).performClick();
        assertEquals(PAGES + "user.html", page(next(about2, UICore.ACTION_LICENCE)));
        about2.findViewById(R.id.item_faq).performClick();
        assertEquals(PAGES + "faq.html", page(next(about2, UICore.ACTION_FAQ)));

        // The logo opens the debug page on the fifth tap, not before.
        for (int i = 0; i < 4; i++) about2.findViewById(R.id.img_logo).performClick();
        // getNextStartedActivity gives null when no start is queued, which shows that the first
        // four taps started nothing.
        assertNull(shadowOf(about2).getNextStartedActivity());
        about2.findViewById(R.id.img_logo).performClick();
        SSActivity debug = next(about2, UICore.ACTION_DEBUG);
        assertEquals(debug.getString(R.string.title_watch_debug), ((TextView) debug.findViewById(R.id.toolbar_title)).getText().toString());

        // Withdrawing consent on the privacy page unbinds the watch and clears the app's data.
        String mac = "C0:FF:EE:00:00:01";
        // The device is registered with the server and the app's stored list and address are set
        // to match, so the withdrawal has something to remove on both sides.
        OkHttpUtil.single().addDevice("SN-0001", mac, "Watch");
        SpApi.setBindDeviceList(new Gson().fromJson(OkHttpUtil.single().getDevices(), BindDeviceList.class));
        SpApi.setBtAddress(mac);
        about2.findViewById(R.id.item_privacy).performClick();
        SSActivity privacy = next(about2, UICore.ACTION_PRIVACY);
        assertEquals(PAGES + "privacy.html", page(privacy));
        // The privacy screen's own item_privacy row is the withdrawal action.
        privacy.findViewById(R.id.item_privacy).performClick();
        ActivityManager am = (ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE);
        // Clearing the user data is seen through the ActivityManager shadow and polled, since it
        // comes after the server calls.
        Phone.until("the data cleared", () -> shadowOf(am).isApplicationUserDataCleared(), 20_000);
        assertEquals("撤销成功！", ShadowToast.getTextOfLatestToast());
        // The server's first user must be left with no devices, and the locally stored list and
        // address must both be empty.
        assertTrue(server.users().get(0).devices().isEmpty());
        assertEquals(0, SpApi.getBindDeviceList().size());
        assertEquals("", SpApi.getBtAddress());
    }
}
