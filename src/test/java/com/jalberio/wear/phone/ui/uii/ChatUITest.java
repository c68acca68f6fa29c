/*
 * Exercises voice chat with a watch whose stored hs_code is CMMC-Y09. The sending side covers
 * recording by holding the chat button, with its too-short, cancelled and sent outcomes. The
 * receiving side covers a voice from the watch that is asked for again after a bad CRC, then
 * listed and played. setUp grants the record permission and tells Robolectric's media shadows that
 * every voice lasts 1800 ms. openChat pairs the watch, waits out the connection sync and opens the
 * chat screen, and each test then drives that screen and checks the watch stub, the audio stored
 * in BoxProxy and the list adapter.
 */
package com.jalberio.wear.phone.ui.uii;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.slave.BleConnector;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.chat.AudioItem;
import com.api.btsdk.store.entiy.DeviceInfo;
import com.google.gson.Gson;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.HomeActivity;
import com.jalberio.wear.phone.ui.activity.LinkerActivityTest;
import com.jalberio.wear.phone.ui.activity.SSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import stubs.ble.Phone;
import stubs.ble.ReadyPhone;
import stubs.ble.Watch;
import stubs.ble.WatchChat;

/**
 * Voice chat with a CMMC watch: the device tab's chat row opens ChatUI. Android's media
 * framework does not run here, so the test does its part: it writes the bytes the recorder would
 * record, and tells the metadata reader and the player how long a voice lasts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUITest extends ReadyPhone {
    @Before
    public void setUp() throws Exception {
        // Granted before any screen opens, so the app's permission check passes in both tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The app reads and plays voices from their bytes; Robolectric keys every MediaDataSource so.
        DataSource voices = DataSource.toDataSource("MediaDataSource");
        // 1800 ms is the value the stored duration and the row's 1.8" label are later checked
        // against.
        ShadowMediaMetadataRetriever.addMetadata(voices, MediaMetadataRetriever.METADATA_KEY_DURATION, "1800");
        // MediaInfo(1800, 0) gives the player the same 1800 ms length and no preparation delay, so
        // a tapped voice plays to its end within the 5 s wait.
        ShadowMediaPlayer.addMediaInfo(voices, new ShadowMediaPlayer.MediaInfo(1800, 0));
    }

    /**
     * The device tab of a CMMC watch paired earlier, its voice chat row tapped; the tab picks its
     * settings card from the device information an earlier connection stored.
     */
    static SSActivity openChat(Watch watch) {
        // Must be stored before startPaired builds the home screen, because the tab chooses its
        // card from the stored device information.
        SpApi.setDeviceInfo(new Gson().fromJson("{\"hs_code\":\"CMMC-Y09\"}", DeviceInfo.class));
        HomeActivity home = Phone.startPaired(watch, LinkerActivityTest.SN);
        // Waits until the watch has received 65 and the sync task is over, so the chat traffic
        // does not mix with the connection sync.
        Phone.until("the sync after the connection", () -> watch.received(65) && !BleConnector.isInSyncTask(), 30_000);
        Phone.deviceTabView(home, R.id.item_chat).performClick();
        Intent intent = Phone.started(SSActivity.class, 10_000);
        // The chat screen comes in front: the home screen pauses and stops asking the battery.
        Phone.controller(home).pause();
        SSActivity chat = Phone.open(SSActivity.class, intent);
        assertEquals(chat.getString(R.string.voice_chat), ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        return chat;
    }

    static Watch cmmc() {
        // Same name and address as the other tests' watch, with the hs_code that matches the
        // stored device information.
        return LinkerActivityTest.watch(LinkerActivityTest.NAME, LinkerActivityTest.MAC).info("hs_code", "CMMC-Y09");
    }

    /** Binary bytes, as an AAC file has them. */
    static byte[] voice(int size, long seed) {
        byte[] bytes = new byte[size];
        // A seeded Random makes the bytes repeatable, so the voice can be compared byte for byte
        // after it crosses the link and the store.
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at x 10 and the given y; a y of -1000 lands far above the button,
        // outside its bounds.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        // MotionEvents come from a pool, so each one is recycled after dispatch.
        event.recycle();
    }

    static String label(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.recorder_dialogtext)).getText().toString();
    }

    static long streams(Watch watch) {
        // Counts the records the watch received with module 80 and function 0; after one sent
        // voice the test expects exactly one.
        return watch.received().stream().filter(r -> r.module() == 80 && r.func() == 0).count();
    }

    @Test
    public void aHeldVoiceIsListedAndStreamedToTheWatchAShortOrCancelledOneIsNot() throws Exception {
        Watch watch = cmmc();
        WatchChat chat = new WatchChat(watch);
        SSActivity screen = openChat(watch);
        View button = screen.findViewById(R.id.voice_btn);
        RecyclerView list = screen.findViewById(R.id.rv_list_view);
        // The file the app records to; the test writes the voice bytes there itself while the
        // button is held.
        File recorded = new File(screen.getFilesDir(), "audio/chat.aac");
        byte[] voice = voice(3000, 1);

        // Let go at once: too short, dropped.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        // Polls until the recorder dialog shows; the later holds reuse this same dialog instance.
        Phone.until("recording", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.chat_cancel_send), label(dialog));
        touch(button, MotionEvent.ACTION_UP, 10);
        // Releasing at once switches the label to the too-short text, and the dialog then closes
        // on its own.
        assertEquals(screen.getString(R.string.chat_tooshort), label(dialog));
        Phone.until("the short one's dialog gone", () -> !dialog.isShowing(), 5_000);

        // Slide up away from the button and let go: cancelled.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        Phone.until("recording", dialog::isShowing, 5_000);
        // The bytes are written during the hold, as a recording would leave them in the file.
        Files.write(recorded.toPath(), voice);
        Phone.pass(1_000);
        // Moving to y -1000 leaves the button, which turns the label into the cancel prompt.
        touch(button, MotionEvent.ACTION_MOVE, -1_000);
        assertEquals(screen.getString(R.string.chat_want_to_cancle), label(dialog));
        touch(button, MotionEvent.ACTION_UP, -1_000);
        // A cancelled voice both closes the dialog and deletes the recorded file.
        assertFalse(dialog.isShowing() || recorded.exists());

        // Held and let go on the button: stored, listed and sent.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        Phone.until("recording", dialog::isShowing, 5_000);
        Files.write(recorded.toPath(), voice);
        // Held for 1.5 s, which is not treated as too short, unlike the immediate release above.
        Phone.pass(1_500);
        touch(button, MotionEvent.ACTION_UP, 10);
        // The WatchChat stub keeps the received file under its name, so waiting for it covers the
        // whole transfer over the link.
        Phone.until("the voice at the watch", () -> chat.files().containsKey("chat.aac"), 20_000);
        assertArrayEquals(voice, chat.files().get("chat.aac"));
        assertEquals(1, streams(watch));
        Phone.until("listed", () -> list.getAdapter().getItemCount() == 1, 5_000);
        List<AudioItem> stored = BoxProxy.queryAudioList();
        assertEquals(1, stored.size());
        // A sent voice is stored with type 0, while the voice received in the other test is stored
        // with type 1.
        assertEquals(0, stored.get(0).getType());
        // The duration comes from the metadata set in setUp, not from the byte count.
        assertEquals(1800, stored.get(0).getDuration());
        assertArrayEquals(voice, BoxProxy.queryAudioEntity(stored.get(0).getAudioID()).getData());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The 1800 ms duration is shown as 1.8".
        assertEquals("1.8\"", ((TextView) row.findViewById(R.id.voice_time)).getText().toString());

        // The delete icon clears the list.
        screen.findViewById(R.id.mess_iv).performClick();
        Phone.until("emptied", () -> list.getAdapter().getItemCount() == 0, 5_000);
        assertTrue(BoxProxy.queryAudioList().isEmpty());
    }

    @Test
    public void aVoiceFromTheWatchIsAskedForAgainAfterABadCrcListedAndPlayed() {
        Watch watch = cmmc();
        // With badCrc(1) set, the app is expected to ask for the voice twice, as checked below.
        WatchChat chat = new WatchChat(watch).badCrc(1);
        SSActivity screen = openChat(watch);
        RecyclerView list = screen.findViewById(R.id.rv_list_view);
        byte[] voice = voice(2500, 2);

        chat.say(voice);
        Phone.until("the voice listed", () -> list.getAdapter().getItemCount() == 1, 20_000);
        // Two module 11, function 86 records: the first request and the one repeated after the bad
        // CRC.
        assertEquals(2, watch.received().stream().filter(r -> r.module() == 11 && r.func() == 86).count());
        List<AudioItem> stored = BoxProxy.queryAudioList();
        assertEquals(1, stored.size());
        // A received voice is stored with type 1, unlike the type 0 of a sent one.
        assertEquals(1, stored.get(0).getType());
        assertArrayEquals(voice, BoxProxy.queryAudioEntity(stored.get(0).getAudioID()).getData());

        // Unread until tapped; the tap plays it to its end.
        Phone.pass(100);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View unread = row.findViewById(R.id.receiver_voice_unread);
        View anim = row.findViewById(R.id.id_receiver_recorder_anim);
        assertEquals(View.VISIBLE, unread.getVisibility());
        row.findViewById(R.id.voice_group).performClick();
        assertEquals(View.GONE, unread.getVisibility());
        // The tap also sets the stored state of the voice to 1.
        assertEquals(1, BoxProxy.queryAudioList().get(0).getState());
        assertTrue(anim.getBackground() instanceof AnimationDrawable);
        // The animation drawable is replaced once playback ends, after the 1800 ms the player was
        // given.
        Phone.until("played to the end", () -> !(anim.getBackground() instanceof AnimationDrawable), 5_000);
    }
}
