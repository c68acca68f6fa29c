/*
 * Maps BleSleepItem2 objects to ObjectBox. put writes the long t and the int type in a single
 * native call and stores the returned ID back on the object.
 */
package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "BleSleepItem2".
 */
public final class BleSleepItem2Cursor extends Cursor<BleSleepItem2> {
    private final static BleSleepItem2_.BleSleepItem2IdGetter ID_GETTER = BleSleepItem2_.__ID_GETTER;

    /**
     * Property IDs 2 and 3 are read from BleSleepItem2_ and cached once per class load.
     */
    private final static int __ID_t = BleSleepItem2_.t.id;
    private final static int __ID_type = BleSleepItem2_.type.id;

    public BleSleepItem2Cursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BleSleepItem2_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BleSleepItem2 entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(BleSleepItem2 entity) {
        // Only two of the four slots are used, so the rest are padded with 0, 0 pairs. An id of 0
        // lets ObjectBox assign a new ID.
        long __id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE | PUT_FLAG_FIRST,
                __ID_t, entity.t, __ID_type, entity.type, 0, 0, 0, 0);
        entity.id = __id;

        return __id;
    }

    static final class Factory implements CursorFactory<BleSleepItem2> {
        @Override
        public Cursor<BleSleepItem2> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BleSleepItem2Cursor(tx, cursor, boxStore);
        }
    }
}
