/*
 * Maps BleMotion objects to ObjectBox storage. The cursor caches each property's numeric ID from
 * BleMotion_ once at class load. put writes t, step, dis and cal together with the entity's id in
 * one native call, then stores the returned ID back on the object.
 */
package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "BleMotion".
 */
public final class BleMotionCursor extends Cursor<BleMotion> {
    private final static BleMotion_.BleMotionIdGetter ID_GETTER = BleMotion_.__ID_GETTER;

    private final static int __ID_t = BleMotion_.t.id;
    private final static int __ID_step = BleMotion_.step.id;
    private final static int __ID_dis = BleMotion_.dis.id;
    private final static int __ID_cal = BleMotion_.cal.id;

    public BleMotionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BleMotion_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BleMotion entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(BleMotion entity) {
        // This one call both starts and completes the record, and the int fields step, dis and cal
        // are widened into the long slots. An id of 0 makes ObjectBox assign a new ID.
        long __id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE | PUT_FLAG_FIRST,
                __ID_t, entity.t, __ID_step, entity.step, __ID_dis, entity.dis, __ID_cal, entity.cal);
        // Writing the ID back means a later put of the same object updates its record instead of
        // adding a new one.
        entity.id = __id;

        return __id;
    }

    static final class Factory implements CursorFactory<BleMotion> {
        @Override
        public Cursor<BleMotion> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BleMotionCursor(tx, cursor, boxStore);
        }
    }
}
