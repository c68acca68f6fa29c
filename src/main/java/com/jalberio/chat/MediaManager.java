package com.jalberio.chat;

import android.media.MediaDataSource;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time from its bytes.
 */
public class MediaManager {

    private static MediaPlayer sPlayer;

    /**
     * Stops what is playing and plays data; listener runs when it has played to the end. A
     * message that cannot be played is logged and listener is not called.
     */
    public static void playSound(byte[] data, MediaPlayer.OnCompletionListener listener) {
        if (sPlayer == null) {
            sPlayer = new MediaPlayer();
        } else {
            sPlayer.reset();
        }
        try {
            sPlayer.setOnCompletionListener(listener);
            sPlayer.setDataSource(new ByteDataSource(data));
            sPlayer.prepare();
            sPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (sPlayer != null && sPlayer.isPlaying()) {
            sPlayer.pause();
        }
    }

    private static class ByteDataSource extends MediaDataSource {
        private final byte[] data;

        ByteDataSource(byte[] data) {
            this.data = data;
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) {
            if (position >= data.length) {
                return -1;
            }
            int n = (int) Math.min(size, data.length - position);
            System.arraycopy(data, (int) position, buffer, offset, n);
            return n;
        }

        @Override
        public long getSize() {
            return data.length;
        }

        @Override
        public void close() {
        }
    }
}
