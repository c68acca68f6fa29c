/*
 * Saves BoxHeartRate objects through an ObjectBox cursor. The factory builds one cursor per
 * transaction, and getId reads the id through BoxHeartRate_'s getter. put hands the four int
 * fields (time, type, value and reliability) to one collect call, then stores the returned id on
 * the object.
 */
package com.api.btsdk.obox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes entity properties to FlatBuffers.
 */
public final class BoxHeartRateCursor extends Cursor<BoxHeartRate> {
    static final class Factory implements CursorFactory<BoxHeartRate> {
        @Override
        public Cursor<BoxHeartRate> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BoxHeartRateCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final BoxHeartRate_.BoxHeartRateIdGetter ID_GETTER = BoxHeartRate_.__ID_GETTER;

    /**
     * These ids are read once from BoxHeartRate_: time is 2, type 3, value 4 and reliability 5.
     */
    private final static int __ID_time = BoxHeartRate_.time.id;
    private final static int __ID_type = BoxHeartRate_.type.id;
    private final static int __ID_value = BoxHeartRate_.value.id;
    private final static int __ID_reliability = BoxHeartRate_.reliability.id;

    public BoxHeartRateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxHeartRate_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BoxHeartRate entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity (newly inserted or an existing ID).
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(BoxHeartRate entity) {
        int __time = entity.time;
        int __type = entity.type;
        int __value = entity.value;
        int __reliability = entity.reliability;

        // No standalone string properties, start and finish not needed

        long __assignedId = collect004000(cursor, entity.id, 3, __ID_time, __time, __ID_type, __type, __ID_value, __value, __ID_reliability, __reliability);
        // Every slot of the collect call here carries a real property, so none is padding. Writing
        // the id back lets the next put update the same row.
        entity.id = __assignedId;
        return __assignedId;
    }

}
