/*
 * Describes the BoxSportRecord entity to the ObjectBox store: entity id 5, two properties, and the
 * hooks the store uses to read an object's id and to open a cursor for it. The static fields are
 * built once, in declaration order, and each EntityInfo getter hands back one of them, so the
 * property array and the id property share the same Property instances.
 */
package com.api.btsdk.obox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BoxSportRecord_ implements EntityInfo<BoxSportRecord> {
    public static final String __DB_NAME = "BoxSportRecord";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "BoxSportRecord";

    public static final Class<BoxSportRecord> __ENTITY_CLASS = BoxSportRecord.class;

    public static final CursorFactory<BoxSportRecord> __CURSOR_FACTORY = new BoxSportRecordCursor.Factory();

    static final BoxSportRecordIdGetter __ID_GETTER = new BoxSportRecordIdGetter();

    public static final BoxSportRecord_ __INSTANCE = new BoxSportRecord_();

    /**
     * Id property: ordinal 0 matches its slot in __ALL_PROPERTIES, and the true flag marks it as
     * the entity's id.
     */
    public static final Property<BoxSportRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The record's only data column, kept as a plain string.
     */
    public static final Property<BoxSportRecord> json = new Property<>(__INSTANCE, 1, 2, String.class, "json");

    public static final Property<BoxSportRecord>[] __ALL_PROPERTIES = new Property[]{
            id,
            json
    };

    public static final Property<BoxSportRecord> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "BoxSportRecord";
    }

    @Override
    public Class<BoxSportRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "BoxSportRecord";
    }

    @Override
    public Property<BoxSportRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BoxSportRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BoxSportRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BoxSportRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    /**
     * Reads the id field directly; the store uses this value to tell new objects from stored ones.
     */
    static final class BoxSportRecordIdGetter implements IdGetter<BoxSportRecord> {
        @Override
        public long getId(BoxSportRecord object) {
            return object.id;
        }
    }
}
