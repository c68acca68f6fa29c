/*
 * Registers a playback-configuration callback with the audio manager when constructed, delivered
 * on a handler for the constructing thread; the callback only defers to the base class, so
 * playback changes cause no action here.
 */
package com.api.btsdk.slave;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.os.Handler;

import java.util.List;

public class BleAudioController {
    AudioManager audio;
    final BLeGattService service;

    public BleAudioController(BLeGattService service) {
        this.service = service;
        audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        audio.registerAudioPlaybackCallback(new AudioManager.AudioPlaybackCallback() {
            @Override
            public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                super.onPlaybackConfigChanged(configs);
            }
        }, new Handler());
    }
}
