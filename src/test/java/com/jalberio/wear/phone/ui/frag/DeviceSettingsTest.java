/*
 * Drives each watch setting from its row on the device tab through the screen it opens to what the
 * stub watch records, read back through WatchSettings. Every test but the last starts the app
 * paired and connected, waiting for the first sync to end. The others feed the app the way the
 * system would: launcher apps and posted notifications for the notification listener, call states
 * from the telephony service, a contacts provider, and overlay permission for the keep-alive icon.
 * The helpers wait for views and rows because the screens fill asynchronously, and confirm always
 * acts on the latest dialog, so dialogs must be opened and confirmed one at a time.
 */
package com.jalberio.wear.phone.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.SpApi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.service.NotificationMonitorService;
import com.jalberio.wear.phone.ui.activity.DevicesetprompttoneActivity;
import com.jalberio.wear.phone.ui.activity.DevicesetunitsetActivity;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.view.NumberPickerView;
import com.jalberio.wear.phone.view.PickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;
import stubs.ble.WatchSettings;

/** The watch's settings, each from its row on the device tab to the watch; the keep-alive icon. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest extends ReadyPhone {
    /**
     * Rebuilt before each test with alarm support and a GX version in its info; the about test
     * reads the version back.
     */
    Watch watch;
    /**
     * Reads what the stub watch has stored, so assertions check the watch's side rather than the
     * app's screens.
     */
    WatchSettings settings;

    @Before
    public void setUp() throws Exception {
        watch = DeviceFragmentTest.watch().info("supportAlarm", true).info("gxVer", "GX_2.1");
        settings = WatchSettings.of(watch);
    }

    /** The app started with the watch paired, connected and its first sync done. */
    HomeActivity home() {
        // Waiting for the sync to end as well as for the connected text keeps the first sync's
        // traffic apart from the requests each test checks.
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        String connected = home.getString(R.string.text_settings_connected);
        Phone.until("connected and synced", () -> connected.equals(DeviceFragmentTest.text(home, R.id.bluetooth))
                && !BleConnector.isInSyncTask(), 30_000);
        return home;
    }

    /** Taps a row of the device tab and opens the screen it starts. */
    static SSActivity open(HomeActivity home, int row) {
        // The row's click starts SSActivity by intent; the started intent is then used to build
        // and show that screen.
        Phone.deviceTabView(home, row).performClick();
        return Phone.open(SSActivity.class, Phone.started(SSActivity.class, 5_000));
    }

    static <T extends View> T view(Activity screen, int id) {
        // The resource entry name goes into the wait's label, so a timeout says which view never
        // appeared.
        Phone.until("view " + screen.getResources().getResourceEntryName(id), () -> screen.findViewById(id) != null, 10_000);
        return screen.findViewById(id);
    }

    /** The view id of the list row at pos. */
    static <T extends View> T row(Activity screen, int pos, int id) {
        // getChildAt counts laid-out children, not adapter positions, so pos only matches a list
        // position while every row is on screen; the wait requires more than pos children.
        RecyclerView list = screen.findViewById(R.id.rv_list_view);
        Phone.until("row " + pos, () -> list.getChildCount() > pos, 10_000);
        return list.getChildAt(pos).findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Acts on the most recently shown dialog; if the expected dialog did not open, the click lands
     * on an older one.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
    }

    void until(String what, java.util.function.BooleanSupplier watchHas) {
        Phone.until(what, watchHas, 10_000);
    }

    /**
     * Builds a launcher entry with a plain-text label, so the screen can show the label without
     * any resources from that package; "Chat" is read back in the notification test.
     */
    static ResolveInfo launcher(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        return info;
    }

    /** What the system hands the listener when an app posts a notification. */
    static StatusBarNotification posted(Context context, String pkg, String title, CharSequence text) {
        Notification n = new Notification.Builder(context, "msg").setContentTitle(title).setContentText(text).build();
        // Arguments in order: package, op package, id 1, no tag, uid 10 001, initial pid 0, the
        // notification, this process's user, no override group key, and the current time.
        return new StatusBarNotification(pkg, pkg, 1, null, 10_001, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void notificationsOfTheAppsSwitchedOnReachTheWatch() {
        // Both apps are registered for the launcher intent, so the notification screen lists them
        // among its entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher("chat.example", "Chat"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher("mail.example", "Mail"));
        HomeActivity home = home();
        SSActivity screen = open(home, R.id.item_notify);
        assertEquals(home.getString(R.string.app_notification_title), text(screen.findViewById(R.id.toolbar_title)));
        // Three entries appear with the two launcher apps registered; row 1 is the chat app, and
        // both row 0 and row 1 are switched on.
        Phone.until("the apps", () -> ((RecyclerView) screen.findViewById(R.id.rv_list_view)).getAdapter().getItemCount() == 3, 10_000);
        row(screen, 0, R.id.info_checked).performClick();
        assertEquals("Chat", text(row(screen, 1, R.id.info_label)));
        row(screen, 1, R.id.info_checked).performClick();

        // Access granted, the system binds the listener and hands it what apps post.
        NotificationMonitorService listener = Robolectric.buildService(NotificationMonitorService.class).create().get();
        listener.onNotificationPosted(posted(home, "mail.example", "Bob", "Invoice"));
        listener.onNotificationPosted(posted(home, "chat.example", "Ann", "Lunch at noon?"));
        // The mail app was not switched on, so only the chat notification arrives even though mail
        // was posted first.
        until("the chat on the watch", () -> settings.notifications().size() == 1);
        // The extra 500 ms gives a late mail notification time to show up, so the size check that
        // follows proves it was not sent.
        Phone.pass(500);
        JsonObject shown = settings.notifications().get(0);
        assertEquals("Ann", shown.get("title").getAsString());
        assertEquals("Lunch at noon?", shown.get("content").getAsString());
        assertEquals(1, settings.notifications().size());
        // Text that the app styles reaches the watch too.
        SpannableString styled = new SpannableString("Bring the slides");
        // Bold covers the first five characters; the watch must receive the plain text with the
        // styling dropped.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        listener.onNotificationPosted(posted(home, "chat.example", "Ann", styled));
        until("the styled text on the watch", () -> settings.notifications().size() == 2);
        assertEquals("Bring the slides", settings.notifications().get(1).get("content").getAsString());
    }

    @Test
    public void anIncomingCallRingsOnTheWatchUntilItEnds() {
        // The permission is granted before home() starts the app, so the call state can be read
        // once the app is running.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        home();
        // The telephony service is taken from the GATT service's context, and setting its call
        // state drives what the app sends.
        TelephonyManager tm = (TelephonyManager) Phone.gattService().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        until("the call on the watch", () -> settings.call() != null);
        assertEquals("13800138000", settings.call().get("num").getAsString());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        // Function 5 arriving marks the end of the call, after which the stub holds no call.
        until("the call ended on the watch", () -> watch.received(5));
        assertNull(settings.call());
    }

    @Test
    public void healthSettingsAndGoalsReachTheWatch() {
        HomeActivity home = home();
        SSActivity health = open(home, R.id.item_healthset);
        // Set on the watch, the settings show on the screen.
        settings.set("conti_pv", 1).set("hr_warn", 1).set("hr_min", 45);
        // All three conditions must hold: both switches checked and the stored low limit at 45,
        // showing the watch's settings reached the screen.
        Phone.until("the watch's settings", () -> ((CompoundButton) view(health, R.id.check_heart_pressure)).isChecked()
                && ((CompoundButton) health.findViewById(R.id.check_warning)).isChecked()
                && SpApi.getSettingsInfo().getHr_min() == 45, 10_000);
        // The sheet offers no 45: confirmed with nothing chosen, it keeps the watch's limit.
        view(health, R.id.layout_hr_low).performClick();
        confirm();
        // Confirming without a choice left hr_min at the watch's 45, not at a value from the
        // sheet.
        assertEquals(45, settings.settings().get("hr_min").getAsInt());

        view(health, R.id.check_heart_rate).performClick();
        // The heart-rate switch sends its own change at once; the test waits for conti_hr 1 before
        // opening the low-limit sheet.
        until("continuous heart rate on", () -> settings.settings().get("conti_hr").getAsInt() == 1);
        view(health, R.id.layout_hr_low).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_warning)).check(R.id.radio_warning_40);
        confirm();
        // Picking the 40 option sends 40, and the screen shows it through the settings_per_sess
        // format with 40 filled in.
        until("the low limit", () -> settings.settings().get("hr_min").getAsInt() == 40);
        assertEquals(home.getString(R.string.settings_per_sess, 40), text(health.findViewById(R.id.text_hr_low_value)));

        view(health, R.id.layout_sport_goal).performClick();
        // The goal row opens a second SSActivity on top of the health screen.
        SSActivity goals = Phone.open(SSActivity.class, Phone.started(SSActivity.class, 5_000));
        view(goals, R.id.goal_steps).performClick();
        NumberPickerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.picker);
        // Index 3 of the picker's own displayed values is picked with the values unchanged; per
        // the check that follows, that index sends a step goal of 10000.
        picker.setDisplayedValuesAndPickedIndex(picker.getDisplayedValues(), 3, true);
        confirm();
        until("the step goal", () -> settings.goals().has("goal_step") && settings.goals().get("goal_step").getAsInt() == 10000);
        assertEquals("10000步", text(goals.findViewById(R.id.txt_steps)));
    }

    @Test
    public void screenSettingsReachTheWatch() {
        HomeActivity home = home();
        SSActivity mode = open(home, R.id.item_screenmode);
        view(mode, R.id.box_wrist).performClick();
        // The click sends wrist_tile 0, so the setting was on before the click.
        until("raise to wake off", () -> settings.settings().has("wrist_tile") && settings.settings().get("wrist_tile").getAsInt() == 0);

        SSActivity display = open(home, R.id.item_screendisplay);
        SeekBar brightness = view(display, R.id.brightness);
        // Both listener calls are made directly, as a drag ending at 80 would make them; the
        // watch's brightness is then checked at 80.
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 80, true);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        until("the brightness", () -> settings.settings().has("scr_brightness") && settings.settings().get("scr_brightness").getAsInt() == 80);
        display.findViewById(R.id.layout_screen_timeout1).performClick();
        ((PickerView) ShadowDialog.getLatestDialog().findViewById(R.id.picker)).selectItem("30 s");
        confirm();
        // The "30 s" entry is sent as the number 30, and the screen then shows the same label.
        until("the timeout", () -> settings.settings().get("scr_timeout").getAsInt() == 30);
        Phone.until("the timeout shown", () -> "30 s".equals(text(display.findViewById(R.id.txt_screen_timeout))), 5_000);

        Phone.deviceTabView(home, R.id.item_prompttone).performClick();
        // The prompt-tone and unit rows only need their screens to open and show; nothing from
        // them is checked on the watch.
        assertTrue(Phone.open(DevicesetprompttoneActivity.class, Phone.started(DevicesetprompttoneActivity.class, 5_000)).getWindow().getDecorView().isShown());
        Phone.deviceTabView(home, R.id.item_setunitset).performClick();
        assertTrue(Phone.open(DevicesetunitsetActivity.class, Phone.started(DevicesetunitsetActivity.class, 5_000)).findViewById(R.id.textViewsteps).isShown());
    }

    @Test
    public void alarmsSetOnEitherSideMeetOnTheWatchUpToEight() {
        HomeActivity home = home();
        SSActivity alarms = open(home, R.id.item_alarm);
        alarms.findViewById(R.id.toolbar_bt).performClick();
        // The add screen's intent is kept, because the alarms screen receives its result by hand
        // further on.
        Intent addIntent = Phone.started(SSActivity.class, 5_000);
        SSActivity add = Phone.open(SSActivity.class, addIntent);
        ((PickerView) view(add, R.id.picker_hour)).selectItem("07");
        ((PickerView) add.findViewById(R.id.picker_munite)).selectItem("30");
        add.findViewById(R.id.action_alarm_settings).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rg_alarm)).check(R.id.rb_work_day);
        confirm();
        add.findViewById(R.id.action_alarm_settings_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_value)).setText("Gym");
        confirm();
        // Saving finishes the add screen; Robolectric does not pass the result back by itself, so
        // the test delivers RESULT_OK to the alarms screen.
        add.findViewById(R.id.toolbar_bt_ok).performClick();
        assertTrue(add.isFinishing());
        shadowOf(alarms).receiveResult(addIntent, Activity.RESULT_OK, null);
        until("the alarm on the watch", () -> settings.alarms().size() == 1);
        JsonObject alarm = settings.alarms().get(0).getAsJsonObject();
        assertEquals("Gym", alarm.get("name").getAsString());
        // Packed as 1 at bit 24, 31 at bits 16 to 23 for the work-day repeat, hour 7 at bits 8 to
        // 15 and minute 30 at bits 0 to 7: 16777216 + 2031616 + 1792 + 30 = 18810654.
        assertEquals(1 << 24 | 31 << 16 | 7 << 8 | 30, alarm.get("settings").getAsInt());
        assertEquals("07:30", text(row(alarms, 0, R.id.info_time)));

        // One set on the watch shows; deleting the first leaves it alone on the watch.
        settings.addAlarm("Wake", 6, 0);
        // An alarm added on the watch appears as the second row without any tap in the app.
        Phone.until("the watch's alarm", () -> ((RecyclerView) alarms.findViewById(R.id.rv_list_view)).getChildCount() == 2, 10_000);
        assertEquals("06:00", text(row(alarms, 1, R.id.info_time)));
        row(alarms, 0, R.id.item_delete).performClick();
        // Deleting row 0, the one set from the app, must leave only the alarm added on the watch.
        until("the alarm deleted", () -> settings.alarms().size() == 1 && "Wake".equals(settings.alarms().get(0).getAsJsonObject().get("name").getAsString()));

        // At eight alarms there is no room for another.
        for (int i = 1; i < 8; i++) settings.addAlarm("A" + i, 8, i);
        // One remaining alarm plus seven added on the watch makes eight, the limit.
        Phone.until("eight alarms", () -> ((RecyclerView) alarms.findViewById(R.id.rv_list_view)).getAdapter().getItemCount() == 8, 10_000);
        alarms.findViewById(R.id.toolbar_bt).performClick();
        assertEquals(home.getString(R.string.toast_alarm_max), ShadowToast.getTextOfLatestToast());
        // At the limit the add button shows the toast and starts no screen.
        assertNull(shadowOf(alarms).getNextStartedActivity());
    }

    /** The phone's contacts, as the system's contacts provider answers them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so queries reach it.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The contacts test only queries, so no MIME type is reported.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same two rows whatever uri, projection, selection or sort it
            // asks for, with numbers holding spaces, a plus sign and dashes.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"Zhang Wei", "138 0000 0001"});
            c.addRow(new Object[]{"Amy", "+86 139-0000-0002"});
            return c;
        }
    }

    @Test
    public void contactsAndTheEmergencyContactReachTheWatch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registered under the contacts authority before home() starts the app, so the app's
        // contact queries reach this provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        HomeActivity home = home();
        SSActivity contacts = open(home, R.id.item_contacts);
        // Two contacts make three rows; row 0 carries the confirm button, and the provider's
        // second contact is shown first, in row 1.
        Phone.until("the contacts", () -> ((RecyclerView) contacts.findViewById(R.id.rv_list_view)).getChildCount() == 3, 10_000);
        assertEquals("Amy", text(row(contacts, 1, R.id.info_label)));
        // The app strips the plus sign, spaces and dashes: "+86 139-0000-0002" shows as
        // "8613900000002".
        assertEquals("8613900000002", text(row(contacts, 1, R.id.info_num)));
        row(contacts, 2, R.id.info_checked).performClick();
        row(contacts, 0, R.id.action_confirm).performClick();
        until("the contact on the watch", () -> settings.contacts().has("items"));
        assertEquals(1, settings.contacts().getAsJsonArray("items").size());
        // Only the checked contact is sent, its number stripped to "13800000001".
        assertEquals("13800000001", settings.contacts().getAsJsonArray("items").get(0).getAsJsonObject().get("num").getAsString());

        SSActivity emergency = open(home, R.id.item_contacts_emg);
        ((EditText) view(emergency, R.id.edit_number)).setText("13600000000");
        emergency.findViewById(R.id.action_save).performClick();
        // Saving with a number but no name shows the toast; the watch gets nothing until a name is
        // set.
        assertEquals(home.getString(R.string.toat_text_emg_contact_name), ShadowToast.getTextOfLatestToast());
        ((EditText) emergency.findViewById(R.id.edit_name)).setText("Mom");
        emergency.findViewById(R.id.action_save).performClick();
        until("the emergency contact on the watch", () -> settings.emergencyContact().has("name"));
        assertEquals("Mom", settings.emergencyContact().get("name").getAsString());
        assertEquals("13600000000", settings.emergencyContact().get("num").getAsString());
        // Pausing and resuming home makes the device tab read the emergency contact again.
        Phone.controller(home).pause().resume();
        Phone.until("the device tab's emergency contact", () -> "Mom".equals(text(Phone.deviceTabView(home, R.id.item_text_emg))), 5_000);
    }

    @Test
    public void aboutTheWatchShowsWhatItAnswers() {
        HomeActivity home = home();
        // The version changes on the watch after the first sync, so the about screen must ask the
        // watch rather than show what was stored.
        watch.info("ver", "Y09_V1.26.0101.1");
        SSActivity about = open(home, R.id.action_about);
        Phone.until("the new version", () -> "Y09_V1.26.0101.1".equals(text(about.findViewById(R.id.txt_device_hsver))), 10_000);
        assertEquals("Y09 Watch", text(about.findViewById(R.id.txt_device_version)));
        // The serial number and MAC shown are the ones the watch was paired with.
        assertEquals(LinkerActivityTest.SN, text(about.findViewById(R.id.txt_device_provider)));
        assertEquals(LinkerActivityTest.MAC, text(about.findViewById(R.id.txt_device_bt_mac)));
        assertEquals("GX_2.1", text(about.findViewById(R.id.txt_device_gxver)));
        // A name holding the marks that frame the watch's answers comes through whole.
        about.finish();
        watch.info("device", "Y09 #2");
        SSActivity again = open(home, R.id.action_about);
        Phone.until("the new name", () -> "Y09 #2".equals(text(again.findViewById(R.id.txt_device_version))), 10_000);
    }

    @Test
    public void keepAliveShowsTheFloatingIconOnlyInTheBackground() {
        // Opened with no intent and no paired watch; the profile tab holds the keep-alive switch.
        HomeActivity home = Phone.open(HomeActivity.class, null);
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        Phone.until("the keep-alive switch", () -> home.findViewById(R.id.action_alive) != null, 10_000);
        home.findViewById(R.id.action_alive).performClick();
        // button1 is the dialog's positive button; the 100 ms pass lets the settings page start.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Phone.pass(100);
        Intent settingsPage = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settingsPage.getAction());
        // Overlay permission is granted as if the user allowed it on that page, so the icon can be
        // drawn.
        ShadowSettings.setCanDrawOverlays(true);

        ShadowWindowManagerImpl wm = Shadow.extract(home.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        // The window count is taken before the app goes to the background, so each later check
        // compares against it.
        int windows = wm.getViews().size();
        Phone.controller(home).pause();
        assertEquals(windows, wm.getViews().size());
        Phone.controller(home).stop();
        // The icon's window is added only when home stops, not on pause, and it is removed again
        // when home comes back to the front.
        assertEquals(windows + 1, wm.getViews().size());
        Phone.controller(home).start().resume();
        assertEquals(windows, wm.getViews().size());
    }
}
