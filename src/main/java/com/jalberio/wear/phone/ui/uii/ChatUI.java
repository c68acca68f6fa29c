/*
 * Voice chat screen. The record button's callback reads each finished recording on a background
 * executor, stores it through BoxProxy, appends a bubble, then posts two BLE events through the
 * shared DeviceViewModel. load() queries stored audio off the UI thread and rebuilds the list. A
 * reload also happens on BLE event 155 and after the clear button wipes stored audio. Tapping a
 * bubble plays its audio with MediaManager. animPlaying and viewType record which bubble is
 * animating, so stopPlayVoice can reset it before another starts. The resume, pause and destroy
 * callbacks switch SpApi's chatting state on and off.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.chat.AudioEntity;
import com.api.btsdk.store.chat.AudioItem;
import com.api.btsdk.store.entiy.FileEntityInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.bleserver.util.FileUtil;
import com.jalberio.bleserver.util.ThreadPool;
import com.jalberio.chat.AudioRecordButton;
import com.jalberio.chat.MediaManager;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ChatViewItem;
import com.jalberio.wear.phone.adapter.ViewItem;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ChatUI extends BaseUI<ChatUI, AudioItem> {
    DeviceViewModel vm;
    AudioRecordButton voiceBtn;
    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    /**
     * animPlaying is the view whose playback animation is running, or null when none is. viewType
     * is that bubble's row type, and it picks which idle drawable the view is reset to.
     */
    View animPlaying;
    ViewItem.Type viewType;
    private int voicePlayPosition = -1;

    public ChatUI(Activity context) {
        super(context);
        // The view model comes from the application context, so it is shared beyond this screen.
        vm = ViewModelKi.getDeviceViewModel(uiContext.getApplicationContext());

        // The views are looked up in the activity, so its content view must already contain
        // mess_iv and voice_btn when this is constructed.
        View messIv = uiContext.findViewById(R.id.mess_iv);
        voiceBtn = uiContext.findViewById(R.id.voice_btn);
        voiceBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished(float seconds, final String filePath) {
                // The file read and database insert stay on the executor, and only the list change
                // is posted. idx is read before adding, so with 4 rows the new bubble is announced
                // at position 4.
                ThreadPool.getSingleThreadExecutor().execute(() -> {
                    final AudioEntity audioEntity = new AudioEntity();
                    audioEntity.setData(FileUtil.readFile(new File(filePath)));
                    final AudioItem audioItem = BoxProxy.insertAudioEntity(audioEntity, 0);
                    uiContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final int idx = size();
                            addAudioItem(audioItem);
                            notifyItemRangeInserted(idx, 1);
                        }
                    });
                    // Event 158 is sent first. The file-description event 30 follows 800 ms later
                    // through the button's handler.
                    vm.setBleEvent(new BleEvent(158, "chat.aac"));
                    voiceBtn.postDelayed(() -> {
                        final FileEntityInfo fileEntityInfo = new FileEntityInfo(
                                (byte) 80,
                                (byte) 0,
                                new File(filePath).getName(),
                                "audio"
                        );
                        vm.setBleEvent(new BleEvent(30, FileEntityInfo.getJson(fileEntityInfo)));
                    }, 800);
                });

            }


        });
        // The cast needs the host activity to be a LifecycleOwner, and the observer stops with the
        // activity's lifecycle.
        vm.getBleEvent().observe((LifecycleOwner) uiContext, e -> {
            if (e.getEvent() == 155) {
                load();
            }
        });
        // All stored audio is cleared, then load() shows the emptied list.
        messIv.setOnClickListener(v -> {
            BoxProxy.clearAudio();
            load();
        });
    }

    @Override
    public ChatUI build(Activity context, RecyclerView uiView) {
        return super.build(context, uiView);
    }


    @Override
    public void load() {
        // The list is queried on the executor. clear(), the adds and one notifyDataSetChanged
        // then run together on the UI thread.
        ThreadPool.getSingleThreadExecutor().execute(() -> {
            final ArrayList<AudioItem> items = new ArrayList<>();
            // Results are copied into a local list on the executor, so the adapter is touched only
            // inside the UI-thread runnable.
            for (AudioItem item : BoxProxy.queryAudioList()
            ) {
                Logger.i("Audio", "item: audio id = " + item.getAudioID() + " id = " + item.getId());
                items.add(item);
            }
            uiContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    clear();
                    for (AudioItem item : items) {
                        addAudioItem(item);
                    }
                    notifyDataSetChanged();
                }
            });
        });
    }

    void addAudioItem(AudioItem item) {
        // Items of type 0 use the right-hand bubble layout, and every other type uses the
        // left-hand layout.
        add(new ChatViewItem(item.getType() == 0 ? ViewItem.Type.CHAT_RIGHT : ViewItem.Type.CHAT_LEFT, item));
    }

    @Override
    public void onBind(BaseViewHolder<?> baseHolder, View parent, ViewItem<AudioItem> base, int position) {
        if (base.viewType == ViewItem.Type.CHAT_RIGHT) {
            final ImageView tb_my_user_icon = parent.findViewById(R.id.tb_my_user_icon);
            final TextView chat_time = parent.findViewById(R.id.mychat_time);
            final LinearLayout voiceGroup = parent.findViewById(R.id.voice_group);
            final TextView voiceTime = parent.findViewById(R.id.voice_time);
            final FrameLayout voiceBg = parent.findViewById(R.id.voice_image);
            final View animImage = parent.findViewById(R.id.id_recorder_anim);
            final ImageView mysend_fail_img = parent.findViewById(R.id.mysend_fail_img);

            chat_time.setText(format.format(new Date(base.item.getTime())));
            // Duration in milliseconds becomes seconds rounded half-up to one decimal, for example
            // 1260 gives 1.26 and shows 1.3".
            voiceTime.setText(new BigDecimal(base.item.getDuration() / 1000.0f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "\"");
            // stopPlayVoice runs before viewType and animPlaying are replaced, so the previously
            // playing bubble is reset with its own type's idle drawable. The completion callback
            // clears animPlaying and restores this bubble's idle image.
            voiceGroup.setOnClickListener(v -> {
                animImage.setBackgroundResource(R.mipmap.chat_adj);
                stopPlayVoice();
                viewType = base.viewType;
                animImage.setBackgroundResource(R.drawable.chat_voice_play_send);
                // The cast needs chat_voice_play_send to be an animation drawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) animImage.getBackground();
                animationDrawable.start();
                animPlaying = animImage;
                AudioEntity entity = BoxProxy.queryAudioEntity(base.getItem().getAudioID());
                MediaManager.playSound(entity.getData(), player -> {
                    animPlaying = null;
                    animImage.setBackgroundResource(R.mipmap.chat_adj);
                });
            });
        } else if (base.viewType == ViewItem.Type.CHAT_LEFT) {
            final ImageView tb_other_user_icon = parent.findViewById(R.id.tb_other_user_icon);
            final TextView chat_time = parent.findViewById(R.id.chat_time);
            final LinearLayout voiceGroup = parent.findViewById(R.id.voice_group);
            final TextView voiceTime = parent.findViewById(R.id.voice_time);
            final View voiceUnread = parent.findViewById(R.id.receiver_voice_unread);
            final FrameLayout voiceRecorderImage = parent.findViewById(R.id.voice_receiver_image);
            final View voiceRecorderAnim = parent.findViewById(R.id.id_receiver_recorder_anim);
            chat_time.setText(format.format(new Date(base.item.getTime())));
            voiceTime.setText(new BigDecimal(base.item.getDuration() / 1000.0f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "\"");
            // State 0 shows the unread dot. The first tap sets state 1 and saves the item again
            // through insertAudioItem, so the dot stays hidden after a reload.
            voiceUnread.setVisibility(base.getItem().getState() == 0 ? View.VISIBLE : View.GONE);
            voiceGroup.setOnClickListener(v -> {
                if (voiceUnread.getVisibility() == View.VISIBLE) {
                    voiceUnread.setVisibility(View.GONE);
                    base.getItem().setState(1);
                    BoxProxy.insertAudioItem(base.getItem());
                }
                voiceRecorderAnim.setBackgroundResource(R.mipmap.chat_receiver_voice_node_playing003);
                stopPlayVoice();
                viewType = base.viewType;
                animPlaying = voiceRecorderAnim;
                voiceRecorderAnim.setBackgroundResource(R.drawable.chat_voice_play_receiver);
                AnimationDrawable animationDrawable = (AnimationDrawable) voiceRecorderAnim.getBackground();
                animationDrawable.start();
                AudioEntity entity = BoxProxy.queryAudioEntity(base.getItem().getAudioID());
                MediaManager.playSound(entity.getData(), player -> {
                    animPlaying = null;
                    voiceRecorderAnim.setBackgroundResource(R.mipmap.chat_receiver_voice_node_playing003);
                });
            });
        }
    }

    /**
     * Does nothing when no bubble is playing. Otherwise it restores the idle drawable for the
     * recorded row type, pauses MediaManager and clears animPlaying.
     */
    public void stopPlayVoice() {
        if (animPlaying != null) {
            if (viewType == ViewItem.Type.CHAT_LEFT) {
                animPlaying.setBackgroundResource(R.mipmap.chat_receiver_voice_node_playing003);
            } else {
                animPlaying.setBackgroundResource(R.mipmap.chat_adj);
            }
            MediaManager.pause();
            animPlaying = null;
        }
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.voice_chat);
    }

    @Override
    public void onResume() {
        // Entering the screen marks chatting in SpApi and sends BLE event 23. onPause and
        // onDestroy both undo the chatting state.
        SpApi.inChatting();
        vm.setBleEvent(new BleEvent(23));
        super.onResume();
    }

    @Override
    public void onPause() {
        SpApi.outChatting();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        SpApi.outChatting();
        super.onDestroy();
    }
}
