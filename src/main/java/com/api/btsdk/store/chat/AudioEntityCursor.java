/*
 * Writes AudioEntity objects, an id plus one byte array, into an ObjectBox store. ObjectBox gets
 * these cursors through the nested Factory, which AudioEntity_ exposes. Each cursor reads the id
 * getter and the property ids from AudioEntity_, so both files must agree on the property layout.
 */
package com.api.btsdk.store.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AudioEntityCursor extends Cursor<AudioEntity> {
    private static final AudioEntity_.AudioEntityIdGetter ID_GETTER = AudioEntity_.__ID_GETTER;


    private final static int __ID_data = AudioEntity_.data.id;

    public AudioEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AudioEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AudioEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AudioEntity entity) {
        byte[] data = entity.data;
        // A zero property id leaves the slot unused, so a null data array is not written by this
        // put.
        int __id4 = data != null ? __ID_data : 0;

        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null,
                __id4, data, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0,
                0, 0);
        // The id the store assigns is written back into the entity, so after a new object is put
        // its id field holds the stored id.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AudioEntity> {
        @Override
        public Cursor<AudioEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AudioEntityCursor(tx, cursor, boxStore);
        }
    }
}
