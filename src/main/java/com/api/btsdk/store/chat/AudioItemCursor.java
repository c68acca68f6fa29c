/*
 * Writes AudioItem objects into an ObjectBox store: an id, a path string, and the numbers audioID,
 * type, time, duration and state. The nested Factory reaches ObjectBox through AudioItem_, and
 * each cursor takes its property ids and id getter from that class.
 */
package com.api.btsdk.store.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AudioItemCursor extends Cursor<AudioItem> {
    private static final AudioItem_.AudioItemIdGetter ID_GETTER = AudioItem_.__ID_GETTER;


    /**
     * Property ids are copied once from AudioItem_ so that put passes the ids of the model, which
     * are not the fields' positions: path has id 3 though it is listed last.
     */
    private final static int __ID_audioID = AudioItem_.audioID.id;
    private final static int __ID_type = AudioItem_.type.id;
    private final static int __ID_time = AudioItem_.time.id;
    private final static int __ID_duration = AudioItem_.duration.id;
    private final static int __ID_state = AudioItem_.state.id;
    private final static int __ID_path = AudioItem_.path.id;

    public AudioItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AudioItem_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AudioItem entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AudioItem entity) {
        String path = entity.path;
        // A null path gets property id 0, which marks the string slot as unused so nothing is
        // stored for it; the numeric fields are primitives and are always passed with their ids.
        int __id6 = path != null ? __ID_path : 0;

        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id6, path, 0, null, 0, null,
                0, null, __ID_audioID, entity.audioID,
                __ID_time, entity.time, __ID_duration, entity.duration,
                __ID_type, entity.type, __ID_state, entity.state, 0,
                0, 0, 0,
                0, 0);
        // Writes the assigned id back so that a new item holds its stored id after put.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AudioItem> {
        @Override
        public Cursor<AudioItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AudioItemCursor(tx, cursor, boxStore);
        }
    }
}
