/*
 * Writes BleHealthItem2 objects into ObjectBox. put sends the t, tp, vl and q values with their
 * property IDs from BleHealthItem2_, then stores the returned row ID in the object; Factory lets
 * the store create the cursor.
 */
package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "BleHealthItem2".
 */
public final class BleHealthItem2Cursor extends Cursor<BleHealthItem2> {
    private static final int __ID_t = BleHealthItem2_.t.id;
    private static final int __ID_tp = BleHealthItem2_.tp.id;
    private static final int __ID_vl = BleHealthItem2_.vl.id;
    private static final int __ID_q = BleHealthItem2_.q.id;

    public BleHealthItem2Cursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, BleHealthItem2_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(BleHealthItem2 entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts the entity in a single chunk and stores the resulting ID in it. */
    @Override
    public long put(BleHealthItem2 entity) {
        // All four values fit the four long slots of one collect004000 call, with the int fields
        // widened. The call is therefore flagged both first and complete and passes entity.id as
        // the key at once.
        long rowId = collect004000(cursor, entity.id, io.objectbox.Cursor.PUT_FLAG_FIRST | io.objectbox.Cursor.PUT_FLAG_COMPLETE,
                                   __ID_t, entity.t,
                                   __ID_tp, entity.tp,
                                   __ID_vl, entity.vl,
                                   __ID_q, entity.q);
        // Writing the ID back turns a later put of the same object into an update.
        entity.id = rowId;

        return rowId;
    }

    static final class Factory implements CursorFactory<BleHealthItem2> {
        @Override
        public Cursor<BleHealthItem2> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BleHealthItem2Cursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final BleHealthItem2_.BleHealthItem2IdGetter ID_GETTER = BleHealthItem2_.__ID_GETTER;

}
