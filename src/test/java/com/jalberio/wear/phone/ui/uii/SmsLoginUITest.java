/*
 * Drives the SMS login screen, reached by starting SSActivity with the SMS-login action, against a
 * local AccountServer. The test first requests a code with no number, then with one, and waits for
 * the server to hold that number's code. It then tries a wrong code, first with the licence box
 * unticked and then ticked, and finally enters the server's code. Success means the activity
 * finishes, the success toast shows, and the stored token and profile match the server's first
 * user.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.api.btsdk.store.SpApi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.ble.Phone;
import stubs.server.AccountServer;

/** SMS login, SmsLoginUI opened by its action through SSActivity. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginUITest {
    AccountServer server;

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        server = AccountServer.start(AccountServer.TEST_PORT);
    }

    /**
     * The phone is shut down before the server closes, and Phone.fresh runs again so the next test
     * starts from the same reset as setUp.
     */
    @After
    public void tearDown() throws Exception {
        Phone.shutDown();
        server.close();
        Phone.fresh();
    }

    /**
     * Sets the text directly, with no key events; the view with this id must be a TextView or the
     * cast fails.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theCodeFromTheServerLogsTheNumberIn() {
        Activity sms = Robolectric.buildActivity(SSActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SSActivity.class).setAction(UICore.ACTION_SMS_LOGIN)).setup().get();
        assertEquals(sms.getString(R.string.text_profile_sms_login), ((TextView) sms.findViewById(R.id.toolbar_title)).getText());
        View getCode = sms.findViewById(R.id.verify_sms_change);
        getCode.performClick();
        assertEquals(sms.getString(R.string.toast_number_cannot_be_null), ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        type(sms, R.id.sms_editor, "13900139000");
        getCode.performClick();
        // Unlike after the empty-number attempt, the button stays disabled once a number has been
        // sent.
        assertFalse(getCode.isEnabled());
        Phone.until("an SMS code", () -> server.lastSmsCode("13900139000") != null, 20_000);

        // Unticked licence: the reminder shows and nothing is sent.
        type(sms, R.id.verify_sms_editor, "000000");
        sms.findViewById(R.id.confirm).performClick();
        assertEquals(View.VISIBLE, sms.findViewById(R.id.tips_info).getVisibility());
        sms.findViewById(R.id.checkbox_licence).performClick();
        sms.findViewById(R.id.confirm).performClick();
        // The refusal is matched against a literal text, not a string resource.
        Phone.until("the refusal", () -> "wrong or expired sms code".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        assertTrue(SpApi.getToken().isEmpty());

        type(sms, R.id.verify_sms_editor, server.lastSmsCode("13900139000"));
        sms.findViewById(R.id.confirm).performClick();
        Phone.until("the login", sms::isFinishing, 20_000);
        Phone.until("the toast", () -> sms.getString(R.string.toast_sms_login_success).equals(ShadowToast.getTextOfLatestToast()), 20_000);
        assertEquals(server.users().get(0).id(), SpApi.getTokenInfo().getId());
        // The nickname is the number masked: 13900139000 keeps 139 and 9000, with four stars
        // between them.
        assertEquals("139****9000", SpApi.getProfile().getNick_name());
        assertEquals(server.users().get(0).id(), SpApi.getProfile().getId());
    }
}
