/*
 * Saves BoxFenceGps objects through an ObjectBox cursor. The nested factory builds one cursor per
 * transaction, and getId reads the id through the getter shared with BoxFenceGps_. put passes
 * time, lat and lng to a single collect call, then stores the returned id back on the object.
 */
package com.api.btsdk.obox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes entity properties to FlatBuffers.
 */
public final class BoxFenceGpsCursor extends Cursor<BoxFenceGps> {
    static final class Factory implements CursorFactory<BoxFenceGps> {
        @Override
        public Cursor<BoxFenceGps> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BoxFenceGpsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final BoxFenceGps_.BoxFenceGpsIdGetter ID_GETTER = BoxFenceGps_.__ID_GETTER;

    /**
     * These ids are read from BoxFenceGps_ when the class loads: time is 4, lat is 2 and lng is 3.
     */
    private final static int __ID_time = BoxFenceGps_.time.id;
    private final static int __ID_lat = BoxFenceGps_.lat.id;
    private final static int __ID_lng = BoxFenceGps_.lng.id;

    public BoxFenceGpsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BoxFenceGps_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BoxFenceGps entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity (newly inserted or an existing ID).
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(BoxFenceGps entity) {
        long __time = entity.time;
        double __lat = entity.lat;
        double __lng = entity.lng;

        // No standalone string properties, start and finish not needed

        long __assignedId = collect002033(cursor, entity.id, 3, __ID_time, __time, 0, 0L, 0, 0.0f, 0, 0.0f, 0, 0.0f,
                __ID_lat, __lat, __ID_lng, __lng, 0, 0.0);
        // Slots with property id 0 are padding. An entity id of 0 gets a fresh id, and it is kept
        // here so the next put updates the same row.
        entity.id = __assignedId;
        return __assignedId;
    }

}
