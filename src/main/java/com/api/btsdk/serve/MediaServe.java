/*
 * Plays a looping alert sound at full music volume and later restores the previous volume. The
 * constructor stores the new instance in a static slot, so the static onBleResponse and onStop act
 * on the most recently created instance and do nothing before one exists.
 */
package com.api.btsdk.serve;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.api.btsdk.R;
import com.api.btsdk.spec.BleResponse;

public class MediaServe {
    MediaPlayer mMediaPlayer;
    Context mContext;
    static MediaServe sMediaServe;
    /**
     * Music-stream volume saved by startPlay; -1 means nothing has been saved yet, so stopPlay
     * leaves the volume alone.
     */
    static int originalVolume = -1;

    public MediaServe(Context context) {
        this.mContext = context;
        sMediaServe = this;
    }

    public void onClose() {
        this.mContext = null;
    }

    /**
     * Does nothing unless a player is live; otherwise it restores the saved volume and then frees
     * the player.
     */
    public void stopPlay() {
        if (mMediaPlayer != null) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (originalVolume != -1)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void startPlay() {
        // Releases any running player so a repeated start does not leave one behind, and restores
        // the volume before it is read again below, so the saved value is the user's level rather
        // than the maximum.
        stopPlay();

        mMediaPlayer = MediaPlayer.create(mContext, R.raw.findphone);

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Saved before the volume is raised to the maximum, so stopPlay can put it back.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, 0);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
    }

    public static void onBleResponse(BleResponse response) {
        if (sMediaServe != null) {
            // 30: start finding the phone, 32: stop finding the phone
            switch (response.getFuncID()) {
                case 30:
                    sMediaServe.startPlay();
                    break;
                case 32:
                    sMediaServe.stopPlay();
                    break;
            }
        }
    }

    public static void onStop() {
        if (sMediaServe != null)
            sMediaServe.stopPlay();
    }
}
