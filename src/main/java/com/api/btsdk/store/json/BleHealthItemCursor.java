/*
 * Writes BleHealthItem objects into ObjectBox. The factory creates a cursor bound to a
 * transaction, and put passes the four int fields, each paired with its property id, in one native
 * call. getId reads the id through the getter declared in BleHealthItem_.
 */
package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BleHealthItemCursor extends Cursor<BleHealthItem> {
    private static final BleHealthItem_.BleHealthItemIdGetter ID_GETTER = BleHealthItem_.__ID_GETTER;

    /**
     * Property ids taken once from BleHealthItem_, for example 2 for t, so each put reuses them
     * without reading the metadata again.
     */
    private final static int __ID_t = BleHealthItem_.t.id;
    private final static int __ID_tp = BleHealthItem_.tp.id;
    private final static int __ID_vl = BleHealthItem_.vl.id;
    private final static int __ID_q = BleHealthItem_.q.id;

    public BleHealthItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BleHealthItem_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BleHealthItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(BleHealthItem entity) {
        // flags 3: first and complete put in a single call
        return entity.id = collect004000(cursor, entity.id, 3,
                __ID_t, entity.t,
                __ID_tp, entity.tp,
                __ID_vl, entity.vl,
                __ID_q, entity.q);
    }

    /**
     * Reached through BleHealthItem_.__CURSOR_FACTORY, so the store can build a cursor for each
     * transaction it opens.
     */
    static final class Factory implements CursorFactory<BleHealthItem> {
        @Override
        public Cursor<BleHealthItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BleHealthItemCursor(tx, cursor, boxStore);
        }
    }
}
