/*
 * Moves BoxSportRecord entities between Java objects and ObjectBox's native cursor. The store
 * creates an instance through Factory for a transaction. getId reads the id through the entity
 * info's id getter, and put writes the single json string property, then stores the returned id on
 * the entity.
 */
package com.api.btsdk.obox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR
 * Transforms between JavaBean and Cursor Java using an ID property.
 * Most value operations are delegated to CursorEntityClass instance.
 */
public final class BoxSportRecordCursor extends Cursor<BoxSportRecord> {
    private static final BoxSportRecord_.BoxSportRecordIdGetter ID_GETTER = BoxSportRecord_.__ID_GETTER;

    /**
     * The property id of json, taken from the entity info and passed to the native put to mark
     * which slot holds the string.
     */
    private final static int __ID_json = BoxSportRecord_.json.id;

    public BoxSportRecordCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, BoxSportRecord_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(BoxSportRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection unchecked
     */
    @Override
    public final long put(BoxSportRecord entity) {
        String json = entity.json;
        // When json is null its property id is passed as 0, so no value is written for it.
        int __id1 = json != null ? __ID_json : 0;

        // put flags 3: first and complete
        long __assignedId = collect313311(cursor, entity.id, 3, __id1, json, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means a new entity with id 0 carries its assigned id after put.
        entity.id = __assignedId;
        return __assignedId;
    }


    /**
     * Builds a cursor for each transaction and native cursor handle the store passes in.
     */
    static final class Factory implements CursorFactory<BoxSportRecord> {
        @Override
        public Cursor<BoxSportRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BoxSportRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
