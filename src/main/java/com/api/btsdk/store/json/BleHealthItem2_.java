/*
 * Describes the BleHealthItem2 entity to ObjectBox: its names, entity ID, five Property
 * descriptors, and the factory and ID getter that BleHealthItem2Cursor relies on. Because static
 * fields initialise in textual order, __INSTANCE precedes the properties that are built against
 * it.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BleHealthItem2". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BleHealthItem2_ implements EntityInfo<BleHealthItem2> {

    public static final String __DB_NAME = "BleHealthItem2";

    /**
     * Must stay distinct from the 13 used by BleExercise_.
     */
    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "BleHealthItem2";

    public static final Class<BleHealthItem2> __ENTITY_CLASS = BleHealthItem2.class;

    public static final CursorFactory<BleHealthItem2> __CURSOR_FACTORY = new BleHealthItem2Cursor.Factory();

    static final com.api.btsdk.store.json.BleHealthItem2_.BleHealthItem2IdGetter __ID_GETTER = new com.api.btsdk.store.json.BleHealthItem2_.BleHealthItem2IdGetter();

    /**
     * Declared ahead of the properties so that none of them receives null as its owning entity.
     */
    public static final BleHealthItem2_ __INSTANCE = new BleHealthItem2_();

    /**
     * Ordinal 0 and property ID 1, flagged as the ID property with database name id. The other
     * four take ordinals 1 to 4 with IDs 2 to 5, which the cursor passes to put.
     */
    public static final io.objectbox.Property<BleHealthItem2> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<BleHealthItem2> t = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "t");

    public static final io.objectbox.Property<BleHealthItem2> tp = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "tp");

    public static final io.objectbox.Property<BleHealthItem2> vl = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "vl");

    public static final io.objectbox.Property<BleHealthItem2> q = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "q");

    /**
     * Ordered by ordinal and returned unchanged by getAllProperties, so it must not be modified.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BleHealthItem2>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            t,
            tp,
            vl,
            q
    };

    public static final io.objectbox.Property<BleHealthItem2> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BleHealthItem2> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<BleHealthItem2>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<BleHealthItem2> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleHealthItem2> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleHealthItem2> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the package-private id field, which put overwrites with the assigned row ID.
     */
    static final class BleHealthItem2IdGetter implements IdGetter<BleHealthItem2> {
        @Override
        public long getId(BleHealthItem2 object) {
            return object.id;
        }
    }

}
