/*
 * Maps BleSleep2 objects to ObjectBox. The cursor takes its property IDs from BleSleep2_, and put
 * spreads the seven values over two native calls of four slots each. It then copies the resulting
 * ID into the object, so a later put updates the same record.
 */
package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "BleSleep2".
 */
public final class BleSleep2Cursor extends Cursor<BleSleep2> {
    private final static BleSleep2_.BleSleep2IdGetter ID_GETTER = BleSleep2_.__ID_GETTER;

    /**
     * Cached once at class load. For example, __ID_rem is 9 because BleSleep2_.rem is declared
     * with property ID 9.
     */
    private final static int __ID_st = BleSleep2_.st.id;
    private final static int __ID_et = BleSleep2_.et.id;
    private final static int __ID_awake = BleSleep2_.awake.id;
    private final static int __ID_catnap = BleSleep2_.catnap.id;
    private final static int __ID_rem = BleSleep2_.rem.id;
    private final static int __ID_deep = BleSleep2_.deep.id;
    private final static int __ID_count = BleSleep2_.count.id;

    public BleSleep2Cursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BleSleep2_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BleSleep2 entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(BleSleep2 entity) {
        // Properties are written in two batches; the second call completes the put and yields the ID.
        collect004000(cursor, 0, PUT_FLAG_FIRST,
                __ID_st, entity.st, __ID_et, entity.et, __ID_awake, entity.awake, __ID_catnap, entity.catnap);
        // Only this completing call carries entity.id, and the final 0, 0 pair pads the fourth
        // slot because only three values remain. Keep the call order: the PUT_FLAG_FIRST call
        // opens the record that this call finishes.
        long id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_rem, entity.rem, __ID_deep, entity.deep, __ID_count, entity.count, 0, 0);
        entity.id = id;

        return id;
    }

    static final class Factory implements CursorFactory<BleSleep2> {
        @Override
        public Cursor<BleSleep2> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BleSleep2Cursor(tx, cursor, boxStore);
        }
    }
}
