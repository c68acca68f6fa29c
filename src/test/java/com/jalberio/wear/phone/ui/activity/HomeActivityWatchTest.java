/*
 * Covers HomeActivity's side of the watch link: the watch finding the phone, switching between two
 * bound watches from the toolbar menu, and the test menu's drop-and-rebind loop. The find-phone
 * test records each MediaPlayer the app creates, in creation order, so it can check the sound of
 * every ring. The loop test shortens the loop's random waits by setting TestReconnectActivity's
 * fields through reflection.
 */
package com.jalberio.wear.phone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.jalberio.wear.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;

/** HomeActivity's part of the watch link: the watch finding the phone, switching watches. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityWatchTest extends ReadyPhone {
    static Dialog findDialog() {
        // Only the latest dialog is checked, and only if it is showing and holds buttonConfirm,
        // which marks it as the find dialog. Any other dialog, or a closed one, gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.buttonConfirm) != null ? dialog : null;
    }

    @Test
    public void theWatchFindsThePhoneWhichRingsUntilFoundOrStoppedOnTheWatch() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player the app creates is appended in order, so players.get(0) belongs to the
        // first ring and the last entry to the newest ring.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The sound is 0.3 s long; the player loops it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + com.api.btsdk.R.raw.findphone),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        Phone.startPaired(watch, LinkerActivityTest.SN);

        watch.findPhone();
        Phone.until("the find dialog", () -> findDialog() != null, 5_000);
        ShadowMediaPlayer sound = players.get(0);
        assertEquals(com.api.btsdk.R.raw.findphone, sound.getSourceResId());
        assertTrue(sound.isReallyPlaying());
        // Confirming on the phone tells the watch the phone was found and also ends the player,
        // which reaches END once released.
        findDialog().findViewById(R.id.buttonConfirm).performClick();
        Phone.until("the watch told the phone is found", () -> !watch.isFindingPhone(), 5_000);
        Phone.until("the sound stopped", () -> sound.getState() == ShadowMediaPlayer.State.END, 5_000);

        watch.findPhone();
        Phone.until("the find dialog again", () -> findDialog() != null, 5_000);
        Dialog first = findDialog();
        // A second press while the phone rings: one dialog, still ringing, the watch not told "found".
        watch.findPhone();
        // The second press replaces the first dialog with a new one rather than stacking a second
        // dialog on top.
        Phone.until("the new find dialog", () -> findDialog() != null && findDialog() != first, 5_000);
        Dialog dialog = findDialog();
        assertFalse(first.isShowing());
        // Half a second later the new dialog is still up, so the phone keeps ringing until it is
        // told otherwise.
        Phone.pass(500);
        assertTrue(dialog.isShowing());
        assertTrue(watch.isFindingPhone());
        assertTrue(players.get(players.size() - 1).isReallyPlaying());
        watch.stopFindPhone();
        // Stopping on the watch closes the dialog and ends the newest player, and leaves the watch
        // no longer finding the phone.
        Phone.until("the dialog closed", () -> !dialog.isShowing(), 5_000);
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
        assertFalse(watch.isFindingPhone());
        assertNotNull(dialog);
    }

    static MenuItem menuEntry(HomeActivity home, String title) {
        // Entries are matched by title, which for watches is the watch's name. The first match
        // wins, and null means no entry, for example for a name that is not bound.
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
        }
        return null;
    }

    @Test
    public void aHomeMenuEntrySwitchesToAnotherBoundWatch() {
        Watch first = LinkerActivityTest.watch("Y09-A1B2", "C0:FF:EE:00:00:01").info("device", "Y09 Watch");
        Watch second = LinkerActivityTest.watch("Y09-C3D4", "C0:FF:EE:00:00:02").info("device", "Y09 Watch II");
        // The second watch is only recorded as paired; the home screen starts bound to the first
        // one.
        Phone.paired(second, "SN-C0FFEE000002");
        HomeActivity home = Phone.startPaired(first, LinkerActivityTest.SN);
        Phone.until("the first watch shown", () -> "Y09 Watch".equals(LinkerActivityTest.text(home, R.id.device)), 5_000);
        assertTrue(menuEntry(home, "Y09-A1B2").isChecked());
        assertFalse(menuEntry(home, "Y09-C3D4").isChecked());

        ((MenuBuilder) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu()).performItemAction(menuEntry(home, "Y09-C3D4"), 0);
        // Selecting the entry makes the app bind the second watch. The wait holds until that watch
        // has received 27 and is linked.
        Phone.until("the second watch bound", () -> second.received(27) && second.isLinked(), 20_000);
        Phone.until("the second watch shown", () -> "Y09 Watch II".equals(LinkerActivityTest.text(home, R.id.device))
                && menuEntry(home, "Y09-C3D4").isChecked(), 10_000);
        assertFalse(first.isLinked());
        assertEquals(home.getString(R.string.text_settings_connected), LinkerActivityTest.text(home, R.id.bluetooth));
    }

    @Test
    public void theTestMenusLoopDropsAndRebindsTheWatchAndCountsIt() throws Exception {
        Watch watch = LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC);
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        ((MenuBuilder) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu()).performItemAction(menuEntry(home, "Test"), 0);
        // Waits up to 5 s for the menu to start TestMainActivity and returns the intent it used.
        Intent testMenu = Phone.started(TestMainActivity.class, 5_000);
        // The test screens cover the home screen: Android pauses it, then stops it.
        Phone.controller(home).pause();
        TestMainActivity tests = Phone.open(TestMainActivity.class, testMenu);
        Phone.controller(home).stop();
        // This button starts the reconnect loop screen.
        tests.findViewById(R.id.bt_conn_disconn).performClick();
        TestReconnectActivity loop = Phone.open(TestReconnectActivity.class, Phone.started(TestReconnectActivity.class, 5_000));
        // The drop count is static, so it is read before the loop runs, and the display is checked
        // against before + 1; for example, 3 before gives "4".
        int before = TestReconnectActivity.test_conn_count;
        // The loop draws its waits at random (up to 299 s connected, 59 s apart): drawn short here.
        Field countdown = TestReconnectActivity.class.getDeclaredField("test_countdown");
        Field reconnect = TestReconnectActivity.class.getDeclaredField("test_reconnect_timeout");
        countdown.setAccessible(true);
        reconnect.setAccessible(true);
        // With test_countdown at 2, the loop drops the link about 2 s later instead of after its
        // drawn wait.
        countdown.setInt(loop, 2);
        Phone.until("the watch dropped", () -> !watch.isLinked(), 20_000);
        Phone.until("the drop counted", () -> String.valueOf(before + 1).equals(LinkerActivityTest.text(loop, R.id.tv_content_conn_count)), 10_000);
        // The reconnect wait is cut only after the drop has been counted, which shortens the wait
        // before the loop binds again.
        reconnect.setInt(loop, 2);
        Phone.until("the watch bound again", watch::isLinked, 30_000);
        // Bound again by the loop itself, when its wait reached 0 s.
        assertEquals("0s", LinkerActivityTest.text(loop, R.id.tv_content_conn_action_conn));
        Phone.until("the link shown", () -> loop.getString(R.string.text_settings_connected)
                .equals(LinkerActivityTest.text(loop, R.id.tv_content_conn_status)), 20_000);
    }
}
