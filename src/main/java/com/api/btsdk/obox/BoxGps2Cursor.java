/*
 * Saves BoxGps2 objects through an ObjectBox cursor. The factory creates one cursor per
 * transaction, and getId reads the id via BoxGps2_'s getter. put passes the data string and the
 * long startTime and endTime to one collect call, then copies the returned id onto the object.
 */
package com.api.btsdk.obox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes entity properties to FlatBuffers.
 */
public final class BoxGps2Cursor extends Cursor<BoxGps2> {
    static final class Factory implements CursorFactory<BoxGps2> {
        @Override
        public Cursor<BoxGps2> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BoxGps2Cursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final BoxGps2_.BoxGps2IdGetter ID_GETTER = BoxGps2_.__ID_GETTER;

    private final static int __ID_data = BoxGps2_.data.id;
    private final static int __ID_startTime = BoxGps2_.startTime.id;
    private final static int __ID_endTime = BoxGps2_.endTime.id;

    public BoxGps2Cursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxGps2_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BoxGps2 entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity (newly inserted or an existing ID).
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(BoxGps2 entity) {
        long __startTime = entity.startTime;
        long __endTime = entity.endTime;
        String __data = entity.data;
        // A null data string is sent with property id 0, the same marker the unused slots carry,
        // so no value is written for it.
        int __id2 = __data != null ? __ID_data : 0;

        // No standalone string properties, start and finish not needed

        long __assignedId = collect313311(cursor, entity.id, 3, __id2, __data, 0, null, 0, null, 0, null, __ID_startTime, __startTime, __ID_endTime, __endTime, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Storing the id back means the next put of this object updates its row instead of
        // inserting a new one.
        entity.id = __assignedId;
        return __assignedId;
    }

}
