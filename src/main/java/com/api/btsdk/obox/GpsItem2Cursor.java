/*
 * Writes GpsItem2 objects into ObjectBox. put sends both coordinate doubles in one native collect
 * call keyed by the t field, then writes the id the store returns back into t.
 */
package com.api.btsdk.obox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GpsItem2Cursor extends Cursor<GpsItem2> {
    /**
     * Property ids are read once from GpsItem2_, so every put passes the same ids.
     */
    private static final GpsItem2_.GpsItem2IdGetter ID_GETTER = GpsItem2_.__ID_GETTER;

    private static final int __ID_lng = GpsItem2_.lng.id;

    private static final int __ID_lat = GpsItem2_.lat.id;

    public GpsItem2Cursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GpsItem2_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GpsItem2 entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GpsItem2 entity) {
        double _lng = entity.lng;
        double _lat = entity.lat;
        long id = collect002033(cursor, entity.t, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_lng, _lng, __ID_lat, _lat, 0, 0);
        // Writing the returned id back into t keeps the object matched to its stored row, so a
        // later put updates it instead of inserting it again.
        entity.t = id;
        return id;
    }

    static final class Factory implements CursorFactory<GpsItem2> {
        @Override
        public Cursor<GpsItem2> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GpsItem2Cursor(tx, cursor, boxStore);
        }
    }
}
