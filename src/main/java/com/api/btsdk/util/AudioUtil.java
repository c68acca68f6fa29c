/*
 * Reads the length of a voice message held only as bytes by feeding the array to
 * MediaMetadataRetriever through a MediaDataSource, then releasing the retriever.
 */
package com.api.btsdk.util;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Audio helpers for the chat voice messages.
 */
public class AudioUtil {

    /**
     * Duration in milliseconds of encoded audio held in memory, read from its metadata; 0 when
     * the metadata has none.
     */
    public static long getAudioDuration(byte[] data) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(new MediaDataSource() {
                @Override
                public int readAt(long position, byte[] buffer, int offset, int size) {
                    // Returning -1 tells the retriever that the end of the data is reached.
                    if (position >= data.length) {
                        return -1;
                    }
                    // Copies at most what is left: with 1,000 bytes, a read of 4,096 at position
                    // 900 copies 100.
                    int n = (int) Math.min(size, data.length - position);
                    System.arraycopy(data, (int) position, buffer, offset, n);
                    return n;
                }

                @Override
                public long getSize() {
                    return data.length;
                }

                // Nothing to free, since the source only wraps the array.
                @Override
                public void close() {
                }
            });
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The key's value is a decimal string of milliseconds, such as "2350".
            return duration != null ? Long.parseLong(duration) : 0;
        } finally {
            // Runs on every path, a failing parse included, so the native retriever is always
            // freed.
            try {
                retriever.release();
            } catch (IOException ignore) {
            }
        }
    }
}
