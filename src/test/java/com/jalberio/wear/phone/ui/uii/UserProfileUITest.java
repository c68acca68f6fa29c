/*
 * Walks the first-run profile wizard in SSActivity, opened by the user-profile action after a
 * sign-in against a local AccountServer. The test fills each step in turn (name, avatar, sex,
 * birthday, height, weight), steps back once, and collects every BLE event posted through the
 * device view model. Each step is waited for by looking up its own view id, because the steps
 * replace one another in the same activity. At the end, the server's account and the JSON
 * personal-info event for the watch must both carry the picked values.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.vm.ViewModelKi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.view.NumberPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubs.ble.Phone;
import stubs.server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class UserProfileUITest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    AccountServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(AccountServer.TEST_PORT);
        Phone.fresh();
    }

    /**
     * Shuts down in the reverse order of setup and resets the phone again, as startServer did.
     */
    @After
    public void stopServer() throws Exception {
        Phone.shutDown();
        server.close();
        Phone.fresh();
    }

    /**
     * Sets the picker's own labels again and selects the index of the given label, so the value
     * must exactly match a displayed label, such as "182" among the height rows.
     */
    static void pick(NumberPickerView picker, String value) {
        picker.setDisplayedValuesAndPickedIndex(picker.getDisplayedValues(),
                Arrays.asList(picker.getDisplayedValues()).indexOf(value), true);
    }

    /**
     * Writes a 16 by 16 solid red bitmap as me.png in dir; PNG is lossless, so the quality of 100
     * has no effect.
     */
    static File png(File dir) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(dir, "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theWizardTakesEachStepAndSendsTheProfileToTheServerAndTheWatch() throws Exception {
        // The returned id is compared at the end with the id of the account the wizard updated.
        int id = Phone.signIn(server, "ann@example.com", "secret-1");
        // A stored height outside the picker's rows (100 to 250 cm) selects the first row.
        PersonalInfo stored = SpApi.getProfile();
        stored.setHeight(300);
        // Saved back so the wizard reads the out-of-range height when it opens; the height step
        // later shows "100".
        SpApi.setProfile(stored);
        List<BleEvent> events = new ArrayList<>();
        // OneKeyLogin opens the wizard with this action after the first login.
        SSActivity activity = Robolectric.buildActivity(SSActivity.class, new Intent(UICore.ACTION_USER_PROFILE)).setup().get();
        // Registered before any step runs and never removed, so the events of the final send all
        // land in the list.
        ViewModelKi.getDeviceViewModel(activity).getBleEvent().observeForever(events::add);
        TextView title = activity.findViewById(R.id.toolbar_title);
        Phone.until("the name step", () -> activity.findViewById(R.id.editor_name) != null, 20_000);
        assertEquals(activity.getString(R.string.text_profile_name), title.getText().toString());
        EditText name = activity.findViewById(R.id.editor_name);
        // The name field opens filled from the signed-in profile.
        assertEquals("ann", name.getText().toString());

        // An empty name keeps the wizard on its first step.
        name.setText("");
        activity.findViewById(R.id.button).performClick();
        // Gives the click a moment to run; the editor still being there and the stored nickname
        // unchanged show that the step neither advanced nor saved.
        Phone.pass(20);
        assertNotNull(activity.findViewById(R.id.editor_name));
        assertEquals("ann", SpApi.getProfile().getNick_name());

        Phone.pickPicture(activity, activity.findViewById(R.id.user_logo), png(folder.getRoot()));
        // Both conditions are needed, because an empty server avatar would otherwise match an
        // empty local one.
        Phone.until("the avatar uploaded", () -> !server.users().get(0).avatar().isEmpty()
                && server.users().get(0).avatar().equals(SpApi.getProfile().getAvatar()), 20_000);

        name.setText("Ann Lee");
        activity.findViewById(R.id.button).performClick();
        Phone.until("the sex step", () -> activity.findViewById(R.id.picker_sex) != null, 20_000);
        assertEquals(activity.getString(R.string.text_profile_sex), title.getText().toString());
        NumberPickerView sex = activity.findViewById(R.id.picker_sex);
        // Male is preselected; the female pick is later stored and sent as gender 0.
        assertEquals(activity.getString(R.string.text_sex_male), sex.getContentByCurrValue());
        pick(sex, activity.getString(R.string.text_sex_female));
        activity.findViewById(R.id.button).performClick();

        Phone.until("the birthday step", () -> activity.findViewById(R.id.picker_year) != null, 20_000);
        pick(activity.findViewById(R.id.picker_year), "1990");
        // Months are picked by a 1-based label; "3" comes back from the server as Calendar.MARCH,
        // which is 2.
        pick(activity.findViewById(R.id.picker_month), "3");
        pick(activity.findViewById(R.id.picker_day), "7");
        activity.findViewById(R.id.button).performClick();
        Phone.until("the height step", () -> activity.findViewById(R.id.picker_height) != null, 20_000);
        // Back steps back within the wizard, which shows the date picked before.
        activity.onBackPressed();
        Phone.until("the birthday step again", () -> activity.findViewById(R.id.picker_year) != null, 20_000);
        assertFalse(activity.isFinishing());
        // Going back restores the year picked before, so the step need not be filled in again.
        assertEquals("1990", ((NumberPickerView) activity.findViewById(R.id.picker_year)).getContentByCurrValue());
        activity.findViewById(R.id.button).performClick();

        Phone.until("the height step", () -> activity.findViewById(R.id.picker_height) != null, 20_000);
        NumberPickerView height = activity.findViewById(R.id.picker_height);
        assertEquals("100", height.getContentByCurrValue());
        pick(height, "182");
        activity.findViewById(R.id.button).performClick();

        Phone.until("the weight step", () -> activity.findViewById(R.id.picker_weight) != null, 20_000);
        assertEquals(activity.getString(R.string.text_profile_weight), title.getText().toString());
        pick(activity.findViewById(R.id.picker_weight), "64");
        activity.findViewById(R.id.button).performClick();
        // The weight step is the last: its click finishes the activity at once, and the send is
        // waited for separately.
        assertTrue(activity.isFinishing());

        // The wizard's last step starts ProfileUpdateService, which sends the profile out.
        Phone.until("the profile sent", () -> events.stream().anyMatch(e -> e.getEvent() == BleEvent.EVENT_BLE_PROFILE_OK), 20_000);

        AccountServer.Account account = server.users().get(0);
        Calendar birth = Calendar.getInstance();
        // The server stores the birthday as epoch milliseconds, read here in the default time
        // zone.
        birth.setTimeInMillis(account.birthday());
        assertEquals(id, account.id());
        assertEquals("Ann Lee", account.nickname());
        assertEquals(0, account.gender());
        assertEquals(Arrays.asList(1990, Calendar.MARCH, 7),
                Arrays.asList(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH)));
        // The set-personal event's value is a JSON string; findFirst().get() throws if no such
        // event was posted.
        JsonObject watch = JsonParser.parseString((String) events.stream()
                .filter(e -> e.getEvent() == BleEvent.EVENT_BLE_SET_PERSONAL).findFirst().get().getValue()).getAsJsonObject();
        assertEquals(182, watch.get("height").getAsInt());
        assertEquals(64, watch.get("weight").getAsInt());
        assertEquals(0, watch.get("gender").getAsInt());
        // Age is not computed here; it must equal the server account's age.
        assertEquals(account.age(), watch.get("age").getAsInt());
    }
}
