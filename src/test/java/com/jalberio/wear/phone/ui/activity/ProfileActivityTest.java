/*
 * Signs an account in against the local account server, walks from the home screen's profile tab
 * into the profile editor, and edits every field through its dialog. It also uploads a picked
 * picture as the avatar and confirms the edit. It then checks three places the edit must reach:
 * the server's stored account, the personal-data event sent toward the watch, and the home
 * screen's profile tab once it comes back to the front. Each test gets a new server and a fresh
 * phone state from the set-up and tear-down pair.
 */
package com.jalberio.wear.phone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.vm.ViewModelKi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.PickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubs.ble.Phone;
import stubs.server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * JUnit creates the folder before each test and deletes it afterwards, so the avatar PNG
     * written into it never outlives the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Assigned in startServer before every test and closed in stopServer; the test reads the
     * accounts it stores to check what the app sent.
     */
    AccountServer server;

    @Before
    public void startServer() throws Exception {
        // The server starts before Phone.fresh() and SpApi.onAgree(), so it is already listening
        // when the phone side is prepared.
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.fresh();
        SpApi.onAgree();
    }

    @After
    public void stopServer() throws Exception {
        // The phone side is shut down before the server it talks to is closed; Phone.fresh() runs
        // again last, so the next test starts from the same state as this one.
        Phone.shutDown();
        server.close();
        Phone.fresh();
    }

    /**
     * Casts whatever view carries the id to TextView, so an id of another view type throws
     * ClassCastException, and an id absent from the layout throws NullPointerException.
     */
    static String text(ProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the editor behind the row and returns its dialog. */
    static Dialog open(ProfileActivity activity, int row) {
        // The 20 ms pass lets the dialog the click posts appear; getLatestDialog then returns it,
        // but if the click opened nothing it returns whichever dialog was shown last.
        activity.findViewById(row).performClick();
        Phone.pass(20);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the dialog's confirm button and lets 20 ms pass, so the activity's text views are
     * updated before the caller reads them.
     */
    static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.buttonConfirm).performClick();
        Phone.pass(20);
    }

    /**
     * Writes a 16 by 16 pixel solid blue bitmap as avatar.png in dir, replacing any earlier file
     * of that name; the quality 100 is ignored because PNG is lossless.
     */
    static File png(File dir) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(dir, "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the whole round trip in order, because each step depends on the state left by the
     * previous one: sign in, open the tab, edit, upload, confirm, then check the server, the watch
     * event and the tab.
     */
    @Test
    public void editsTheProfileAndAvatarAndTheProfileTabShowsThem() throws Exception {
        // Signing in before HomeActivity is built means the home screen starts with an account, so
        // its profile tab can show the profile row.
        Phone.signIn(server, "bob@example.com", "secret-2");
        List<BleEvent> events = new ArrayList<>();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The observer is attached before any editing, so the personal-data event sent on confirm
        // is captured; the list is only read after the screen has finished.
        ViewModelKi.getDeviceViewModel(home.get()).getBleEvent().observeForever(events::add);
        ((BottomNavigationView) home.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // The profile row is added to the tab asynchronously, so the test waits for it rather than
        // clicking at once.
        Phone.until("the profile row", () -> home.get().findViewById(R.id.item_profile) != null, 20_000);
        // The tab's check (event 18, run 500 ms ahead on the connector's "ble" thread) stores the
        // server's nickname again; as while the user looks at the tab, it ends before the editing.
        Phone.pass(600);
        // Only live threads named "ble" are idled, so work the 600 ms pass left queued on the
        // connector's thread runs before the row is clicked.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("ble".equals(looper.getThread().getName()) && looper.getThread().isAlive()) shadowOf(looper).idle();
        }
        home.get().findViewById(R.id.item_profile).performClick();
        // The click starts the profile screen through an intent; capturing it lets the test start
        // ProfileActivity itself with the same action and extras.
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("UI.profile.base", started.getAction());

        // Home is paused and stopped as it would be under the new screen; the end of the test
        // restarts it to see whether the tab reloads.
        home.pause().stop();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
        // The screen loads the profile from the server, which knows no height yet.
        Phone.until("the server's profile", () -> activity.findViewById(R.id.text_stature) != null && text(activity, R.id.text_stature).equals("0 cm"), 20_000);
        // The nickname shown comes from the server's account, the one the sign-in created.
        assertEquals("bob", text(activity, R.id.text_nick_name));

        Dialog dialog = open(activity, R.id.action_nick_name);
        EditText input = dialog.findViewById(R.id.input_value);
        // The input starts filled with the current nickname.
        assertEquals("bob", input.getText().toString());
        // An empty nickname is refused and the dialog stays open.
        input.setText("");
        confirm(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.text_toast_set_fail), ShadowToast.getTextOfLatestToast());
        // The same dialog is reused after the refusal, so setting a valid value and confirming
        // again closes it.
        input.setText("Bob");
        confirm(dialog);
        assertFalse(dialog.isShowing());
        assertEquals("Bob", text(activity, R.id.text_nick_name));

        dialog = open(activity, R.id.action_gender);
        // The stored gender starts as female, so the male button is the one the test checks at the
        // end as gender 1.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_female)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.rb_male)).setChecked(true);
        confirm(dialog);
        assertEquals(activity.getString(R.string.text_sex_male), text(activity, R.id.text_sex));

        dialog = open(activity, R.id.action_stature);
        ((PickerView) dialog.findViewById(R.id.picker)).selectItem("181");
        confirm(dialog);
        // The picked value is shown with its unit appended: picking "181" gives "181 cm".
        assertEquals("181 cm", text(activity, R.id.text_stature));

        dialog = open(activity, R.id.action_weight);
        PickerView kilograms = dialog.findViewById(R.id.picker_integer);
        // The stored weight, 0, is below the picker's 10 to 300 kg, so its first value stays picked.
        assertEquals("10", kilograms.getDataValue());
        // The whole and decimal pickers combine: 72 and 5 give the shown "72.5 kg".
        kilograms.selectItem("72");
        ((PickerView) dialog.findViewById(R.id.picker_decimal)).selectItem("5");
        confirm(dialog);
        assertEquals("72.5 kg", text(activity, R.id.text_weight));

        dialog = open(activity, R.id.action_birth);
        ((PickerView) dialog.findViewById(R.id.picker_year)).selectItem("1990");
        ((PickerView) dialog.findViewById(R.id.picker_month)).selectItem("3");
        ((PickerView) dialog.findViewById(R.id.picker_day)).selectItem("7");
        confirm(dialog);
        // The month is shown one-based here ("3" for March), while the check on the server's
        // birthday below uses Calendar.MARCH, which is 2.
        assertEquals("1990/3/7", text(activity, R.id.text_birth));

        Phone.pickPicture(activity, activity.findViewById(R.id.user_logo), png(folder.getRoot()));
        // The non-empty check matters: before the upload both the server's avatar and the stored
        // one can be empty and would compare equal, so only a real upload that is stored locally
        // too ends the wait.
        Phone.until("the avatar uploaded", () -> !server.users().get(0).avatar().isEmpty()
                && server.users().get(0).avatar().equals(SpApi.getProfile().getAvatar()), 20_000);

        activity.findViewById(R.id.action_confirm).performClick();
        // Confirm starts ProfileUpdateService; its event 86 shows the toast and closes the screen.
        Phone.until("the profile sent", activity::isFinishing, 20_000);
        assertEquals(activity.getString(R.string.toast_sync_success), ShadowToast.getTextOfLatestToast());

        // Only one account exists on this server, the one signed in above.
        AccountServer.Account account = server.users().get(0);
        // The birthday is epoch milliseconds read through a Calendar in the default time zone, so
        // only year, month and day are compared, not the time of day.
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(account.birthday());
        assertEquals("Bob", account.nickname());
        assertEquals(1, account.gender());
        assertEquals(Arrays.asList(1990, Calendar.MARCH, 7),
                Arrays.asList(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH)));
        // The first set-personal event's value is a JSON string; findFirst().get() throws if no
        // such event was sent.
        JsonObject watch = JsonParser.parseString((String) events.stream()
                .filter(e -> e.getEvent() == BleEvent.EVENT_BLE_SET_PERSONAL).findFirst().get().getValue()).getAsJsonObject();
        assertEquals(181, watch.get("height").getAsInt());
        // The weight goes out rounded to whole kilograms.
        assertEquals(73, watch.get("weight").getAsInt());

        // Home returns to the front after the profile screen has finished; its profile tab must
        // reload to show the new nickname.
        home.restart().start().resume();
        Phone.until("the new nickname", () -> ((TextView) home.get().findViewById(R.id.text_nick_name)).getText().toString().equals("Bob"), 20_000);
    }
}
