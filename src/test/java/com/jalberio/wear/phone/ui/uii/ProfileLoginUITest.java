/*
 * Drives ProfileLoginActivity in its login, register and forgotten-password forms against the
 * account server. Each test opens the screen from a ProfileOptions intent, reads the current
 * captcha's answer from the server, fills the fields, clicks confirm and then checks the toast,
 * the server's accounts and mail codes, and the intent that starts ProfileActivity. setUp does not
 * ready the phone with an account, so each test begins signed out; tearDown resets the phone again
 * after shutting down, so the token a test stores is not present for the next test.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.util.OkHttpUtil;
import com.google.gson.JsonParser;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.ProfileActivity;
import com.jalberio.wear.phone.ui.activity.ProfileLoginActivity;
import com.jalberio.wear.phone.ui.activity.ProfileOptions;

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

/** E-mail login, registration and password reset on ProfileLoginActivity / ProfileLoginUI. */
@RunWith(RobolectricTestRunner.class)
public class ProfileLoginUITest {
    AccountServer server;

    @Before
    public void setUp() throws Exception {
        Phone.fresh();
        server = AccountServer.start(AccountServer.TEST_PORT);
    }

    @After
    public void tearDown() throws Exception {
        Phone.shutDown();
        server.close();
        Phone.fresh();
    }

    /** The login screen as OneKeyLogin opens it when the phone sign-in fails. */
    static Activity open(Intent intent) {
        // setup runs the activity through create, start and resume, so its views and first captcha
        // request exist on return.
        return Robolectric.buildActivity(ProfileLoginActivity.class, intent).setup().get();
    }


    /** Waits for a captcha picture other than the one shown now and returns its answer. */
    String captcha(Activity screen, Drawable shown) {
        // Compares drawables by identity: with null any bitmap will do, otherwise only a picture
        // other than the one passed counts, which tells a refreshed captcha from the old one.
        ImageView image = screen.findViewById(R.id.verify_image);
        Phone.until("a captcha", () -> image.getDrawable() != shown && image.getDrawable() instanceof BitmapDrawable, 20_000);
        // The answer of the captcha the server issued last, so it fits the picture only while no
        // other screen has asked for one since.
        return server.captchaAnswer(server.lastCaptchaId());
    }

    /**
     * Read before clicking verify_change so captcha can wait for the next picture.
     */
    static Drawable picture(Activity screen) {
        return ((ImageView) screen.findViewById(R.id.verify_image)).getDrawable();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Compares the latest toast's whole text, so a toast with the same text shown earlier would
     * also end the wait.
     */
    static void toast(String text) {
        Phone.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()), 20_000);
    }

    @Test
    public void loginNeedsTheLicenceTheCaptchaAndThePassword() {
        // The account exists on the server only; the phone has no stored login for it.
        server.createAccount("ann@example.com", "secret1");
        Activity login = open(new ProfileOptions().createIntent(RuntimeEnvironment.getApplication(), "UI.profile.protect"));
        assertEquals(login.getString(R.string.text_profile_login), ((TextView) login.findViewById(R.id.text_title)).getText());
        type(login, R.id.email_editor, "ann@example.com");
        type(login, R.id.password_editor, "secret1");
        // The first captcha is loaded when the screen opens, so there is no earlier picture to
        // wait past.
        type(login, R.id.verify_editor, captcha(login, null));

        // Unticked licence: the reminder shows and nothing is sent (the captcha is still unspent).
        login.findViewById(R.id.confirm).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tips_info).getVisibility());
        Phone.pass(200);
        assertNotNull(server.captchaAnswer(server.lastCaptchaId()));
        login.findViewById(R.id.checkbox_licence).performClick();
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tips_info).getVisibility());

        // The wrong captcha is refused even with the right password.
        type(login, R.id.verify_editor, "wrong");
        login.findViewById(R.id.confirm).performClick();
        toast("wrong captcha");

        // A sent attempt spends the captcha, so a fresh one is fetched before the next try.
        Drawable shown = picture(login);
        login.findViewById(R.id.verify_change).performClick();
        type(login, R.id.verify_editor, captcha(login, shown));
        type(login, R.id.password_editor, "secret2");
        login.findViewById(R.id.confirm).performClick();
        toast("wrong account or password");

        // An empty password is refused with a toast and the screen stays open.
        type(login, R.id.password_editor, "");
        login.findViewById(R.id.confirm).performClick();
        toast("account and password are required");
        assertFalse(login.isFinishing());

        // The wrong-password attempt spent the previous captcha, so another is fetched.
        shown = picture(login);
        login.findViewById(R.id.verify_change).performClick();
        type(login, R.id.verify_editor, captcha(login, shown));
        type(login, R.id.password_editor, "secret1");
        login.findViewById(R.id.confirm).performClick();
        // A successful login starts ProfileActivity with the login action and the token just
        // stored, and finishes the login screen.
        Intent profile = Phone.started(ProfileActivity.class, 20_000);
        assertEquals("UI.profile.login", profile.getAction());
        assertEquals(SpApi.getToken(), profile.getStringExtra("login_token"));
        assertEquals(server.users().get(0).id(), SpApi.getTokenInfo().getId());
        assertTrue(login.isFinishing());
        // The profile screen it opens stores the server's profile (a new user's, with no birthday).
        Robolectric.buildActivity(ProfileActivity.class, profile).setup();
        assertEquals(server.users().get(0).id(), SpApi.getProfile().getId());
    }

    @Test
    public void registerWithTheMailCodeThenResetThePassword() {
        Activity login = open(new ProfileOptions().createIntent(RuntimeEnvironment.getApplication(), "UI.profile.protect"));
        captcha(login, null);
        // The register link finishes the login screen and starts a new ProfileLoginActivity in
        // register form, which the test opens from the started intent.
        login.findViewById(R.id.login_register).performClick();
        assertTrue(login.isFinishing());
        Activity register = open(Phone.started(ProfileLoginActivity.class, 20_000));
        assertEquals(login.getString(R.string.text_profile_login_register), ((TextView) register.findViewById(R.id.text_title)).getText());
        String answer = captcha(register, null);

        type(register, R.id.email_editor, "bob");
        register.findViewById(R.id.verify_mail_change).performClick();
        // An address without an at sign is refused at once with the not-an-email text plus "!!!",
        // and no wait is needed.
        assertEquals(register.getString(R.string.text_not_an_email) + "!!!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.email_editor, "bob@example.com");
        register.findViewById(R.id.verify_mail_change).performClick();
        toast(register.getString(R.string.toast_mail_send_to, "bob@example.com"));
        // The send button is disabled right after a code is sent.
        assertFalse(register.findViewById(R.id.verify_mail_change).isEnabled());

        // An empty mail code sends nothing.
        type(register, R.id.password_editor, "pass1");
        type(register, R.id.verify_editor, answer);
        register.findViewById(R.id.checkbox_licence).performClick();
        register.findViewById(R.id.confirm).performClick();
        Phone.pass(200);
        assertTrue(server.users().isEmpty());

        // The code the server mailed to that address completes the registration on the same
        // screen.
        type(register, R.id.verify_mail_editor, server.lastMailCode("bob@example.com"));
        register.findViewById(R.id.confirm).performClick();
        Intent profile = Phone.started(ProfileActivity.class, 20_000);
        assertEquals("bob@example.com", server.users().get(0).email());
        assertEquals(SpApi.getToken(), profile.getStringExtra("login_token"));

        // A new login screen is opened for the forgotten-password path; its captcha is awaited
        // before the forget link is clicked.
        Activity login2 = open(new ProfileOptions().createIntent(RuntimeEnvironment.getApplication(), "UI.profile.protect"));
        captcha(login2, null);
        login2.findViewById(R.id.login_forget).performClick();
        Activity forget = open(Phone.started(ProfileLoginActivity.class, 20_000));
        assertEquals(login.getString(R.string.text_profile_login_forget), ((TextView) forget.findViewById(R.id.text_title)).getText());
        type(forget, R.id.email_editor, "bob@example.com");
        forget.findViewById(R.id.verify_mail_change).performClick();
        Phone.until("a reset code", () -> server.lastMailCode("bob@example.com") != null, 20_000);
        type(forget, R.id.password_editor, "pass2");
        // A wrong mail code is refused and the stored password stays unchanged.
        type(forget, R.id.verify_mail_editor, "1");
        forget.findViewById(R.id.confirm).performClick();
        toast("wrong or expired mail code");
        assertTrue(server.passwordMatches("bob@example.com", "pass1"));

        type(forget, R.id.verify_mail_editor, server.lastMailCode("bob@example.com"));
        forget.findViewById(R.id.confirm).performClick();
        assertNotNull(Phone.started(ProfileActivity.class, 20_000).getStringExtra("login_token"));
        assertTrue(server.passwordMatches("bob@example.com", "pass2"));
        // The used code is removed from the server once the reset succeeds.
        assertNull(server.lastMailCode("bob@example.com"));
        // The app's session outlives the reset.
        assertEquals(0, JsonParser.parseString(OkHttpUtil.single().getDevices()).getAsJsonObject().get("code").getAsInt());
    }
}
