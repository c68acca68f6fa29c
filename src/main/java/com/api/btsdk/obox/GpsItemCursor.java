/*
 * Stores GpsItem objects in ObjectBox. put first saves the linked BoxGps if its ToOne says it
 * needs saving. It then writes the link id and both coordinates in one native call keyed by the
 * time field, writes the returned id back to time, and binds the entity to the store.
 */
package com.api.btsdk.obox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class GpsItemCursor extends Cursor<GpsItem> {
    private static final GpsItem_.GpsItemIdGetter ID_GETTER = GpsItem_.__ID_GETTER;

    private static final int __ID_JD = GpsItem_.JD.id;

    private static final int __ID_WD = GpsItem_.WD.id;

    private static final int __ID_targetId = GpsItem_.targetId.id;

    public GpsItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GpsItem_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GpsItem entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GpsItem entity) {
        // Always complete relations. Attempt to avoid unnecessary puts.
        ToOne<BoxGps> target = entity.target;
        // The BoxGps cursor is opened only when the ToOne reports that its target must be saved;
        // this runs before the main write so that the target has an id to store.
        if (target != null && target.internalRequiresPutTarget()) {
            Cursor<BoxGps> targetCursor = getRelationTargetCursor(BoxGps.class);
            try {
                target.internalPutTarget(targetCursor);
            } finally {
                // The relation cursor is closed even if saving the target throws.
                targetCursor.close();
            }
        }

        // Read after the optional target save, so a newly stored BoxGps already carries its
        // assigned id here.
        long targetId = entity.target.getTargetId();

        double _JD = entity.JD;
        double _WD = entity.WD;
        long time = collect002033(cursor, entity.time, 3, __ID_targetId, targetId, 0, 0, 0, 0, 0, 0, 0, 0, __ID_JD, _JD, __ID_WD, _WD, 0, 0);
        entity.time = time;
        attachEntity(entity);
        return time;
    }

    private void attachEntity(GpsItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<GpsItem> {
        @Override
        public Cursor<GpsItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GpsItemCursor(tx, cursor, boxStore);
        }
    }
}
