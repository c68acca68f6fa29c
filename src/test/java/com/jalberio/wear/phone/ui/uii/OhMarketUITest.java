/*
 * Checks that the profile tab's game store row leads to an SSActivity with the game-store action
 * whose page URL points at the local account server, and that fetching that URL returns the market
 * HTML listing a package the test published first. ReadyPhone supplies the running server and the
 * prepared phone.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.server.AccountServer;

/** The profile tab's game store opens the OH market page, which the server serves. */
@RunWith(RobolectricTestRunner.class)
public class OhMarketUITest extends ReadyPhone {
    @Test
    public void theGameStoreOpensTheMarketPage() throws Exception {
        // The name and version given here must appear in the served page as "Compass 1.2.0".
        server.store().publish("Compass", "com.example.compass", "1.2.0", 120, new byte[]{1, 2, 3});
        HomeActivity home = Phone.open(HomeActivity.class, null);
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // The row exists only once the profile tab's content is built after the tab switch.
        Phone.until("the game store row", () -> home.findViewById(R.id.item_game_store) != null, 20_000);
        home.findViewById(R.id.item_game_store).performClick();

        SSActivity market = AboutUITest.next(home, UICore.ACTION_GAME_STORE);
        String url = AboutUITest.page(market);
        assertEquals("http://127.0.0.1:" + AccountServer.TEST_PORT
                + "/#/market?uniqueIdentity=UNIQUE_IDENTITY&productIdentity=PRODUCT_IDENTITY", url);
        // Fetched with a plain OkHttp client outside the app; the part after "#" is not sent in an
        // HTTP request, so the server answers for its root page.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("<title>OH market</title>") && html.contains("Compass 1.2.0"));
    }
}
