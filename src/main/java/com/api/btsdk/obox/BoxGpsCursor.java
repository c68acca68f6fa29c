/*
 * Saves BoxGps objects through an ObjectBox cursor. The factory makes one cursor per transaction,
 * and getId reads the id via BoxGps_'s getter. put sends the data string with the int startTime
 * and endTime in one collect call, then writes the assigned id back onto the object.
 */
package com.api.btsdk.obox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes entity properties to FlatBuffers.
 */
public final class BoxGpsCursor extends Cursor<BoxGps> {
    static final class Factory implements CursorFactory<BoxGps> {
        @Override
        public Cursor<BoxGps> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BoxGpsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final BoxGps_.BoxGpsIdGetter ID_GETTER = BoxGps_.__ID_GETTER;

    private final static int __ID_data = BoxGps_.data.id;
    private final static int __ID_startTime = BoxGps_.startTime.id;
    private final static int __ID_endTime = BoxGps_.endTime.id;

    public BoxGpsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxGps_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BoxGps entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity (newly inserted or an existing ID).
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(BoxGps entity) {
        // The times are int here but go to the positions where BoxGps2Cursor passes longs, so they
        // are widened; a negative int stays negative.
        int __startTime = entity.startTime;
        int __endTime = entity.endTime;
        String __data = entity.data;
        // Null data becomes property id 0, so that slot is skipped like the padding slots.
        int __id2 = __data != null ? __ID_data : 0;

        // No standalone string properties, start and finish not needed

        long __assignedId = collect313311(cursor, entity.id, 3, __id2, __data,
                0, null, 0, null, 0, null,
                __ID_startTime, __startTime, __ID_endTime, __endTime,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

}
