/*
 * Maps BleSleepItem objects to ObjectBox. put writes the int fields t and type together with the
 * id in one native call, then copies the returned ID into the object.
 */
package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "BleSleepItem".
 */
public final class BleSleepItemCursor extends Cursor<BleSleepItem> {
    private final static BleSleepItem_.BleSleepItemIdGetter ID_GETTER = BleSleepItem_.__ID_GETTER;

    /**
     * Property IDs 2 and 3 are taken from BleSleepItem_ once at class load.
     */
    private final static int __ID_t = BleSleepItem_.t.id;
    private final static int __ID_type = BleSleepItem_.type.id;

    public BleSleepItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BleSleepItem_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BleSleepItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(BleSleepItem entity) {
        // The combined FIRST and COMPLETE flags finish the record in this single call. The int
        // values are widened into the long slots, and the two unused slots are 0, 0 pairs.
        long __id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE | PUT_FLAG_FIRST,
                __ID_t, entity.t, __ID_type, entity.type, 0, 0, 0, 0);
        // With the ID set, a later put of this object updates its record instead of adding one.
        entity.id = __id;

        return __id;
    }

    static final class Factory implements CursorFactory<BleSleepItem> {
        @Override
        public Cursor<BleSleepItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BleSleepItemCursor(tx, cursor, boxStore);
        }
    }
}
