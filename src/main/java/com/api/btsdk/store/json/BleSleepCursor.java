package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "BleSleep".
 */
public final class BleSleepCursor extends Cursor<BleSleep> {
    private final static BleSleep_.BleSleepIdGetter ID_GETTER = BleSleep_.__ID_GETTER;

    /**
     * The ids come from BleSleep_ when the class loads and must match the stored model.
     */
    private final static int __ID_st = BleSleep_.st.id;
    private final static int __ID_et = BleSleep_.et.id;
    private final static int __ID_awake = BleSleep_.awake.id;
    private final static int __ID_catnap = BleSleep_.catnap.id;
    private final static int __ID_rmp = BleSleep_.rmp.id;
    private final static int __ID_deep = BleSleep_.deep.id;
    private final static int __ID_count = BleSleep_.count.id;

    public BleSleepCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BleSleep_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BleSleep entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(BleSleep entity) {
        // Properties are written in two batches; the second call completes the put and yields the ID.
        collect004000(cursor, 0, PUT_FLAG_FIRST,
                __ID_st, entity.st, __ID_et, entity.et, __ID_awake, entity.awake, __ID_catnap, entity.catnap);
        // Seven properties need two four-slot calls (4 + 3). Only this second call passes
        // entity.id and PUT_FLAG_COMPLETE. Its fourth slot is filled with id 0 and value 0.
        long id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_rmp, entity.rmp, __ID_deep, entity.deep, __ID_count, entity.count, 0, 0);
        // The id is written back so that repeated puts update the same record.
        entity.id = id;

        return id;
    }

    static final class Factory implements CursorFactory<BleSleep> {
        @Override
        public Cursor<BleSleep> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BleSleepCursor(tx, cursor, boxStore);
        }
    }
}
