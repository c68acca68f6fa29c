/*
 * Describes BleSleepItem2 to ObjectBox: entity ID 17, three properties (id, long t and int type),
 * the ID getter, and the factory that creates BleSleepItem2Cursor. The cursor looks up property
 * IDs 2 and 3 from t and type here. __INSTANCE is built before those Property fields so that they
 * can refer to it.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BleSleepItem2". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BleSleepItem2_ implements EntityInfo<BleSleepItem2> {

    public static final Class<BleSleepItem2> __ENTITY_CLASS = BleSleepItem2.class;

    public static final String __DB_NAME = "BleSleepItem2";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "BleSleepItem2";

    public static final CursorFactory<BleSleepItem2> __CURSOR_FACTORY = new BleSleepItem2Cursor.Factory();
    static final BleSleepItem2IdGetter __ID_GETTER = new BleSleepItem2IdGetter();
    public final static BleSleepItem2_ __INSTANCE = new BleSleepItem2_();

    public final static Property<BleSleepItem2> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Typed long here, unlike t in BleSleepItem_, which is int; the cursor writes both through the
     * same long slot.
     */
    public final static Property<BleSleepItem2> t = new Property<>(__INSTANCE, 1, 2, long.class, "t");
    public final static Property<BleSleepItem2> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");

    @SuppressWarnings("unchecked")
    public final static Property<BleSleepItem2>[] __ALL_PROPERTIES = new Property[]{
            id,
            t,
            type
    };
    public final static Property<BleSleepItem2> __ID_PROPERTY = id;

    @Override
    public int getEntityId() {
        // Must equal __ENTITY_ID, which is 17.
        return 17;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BleSleepItem2> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BleSleepItem2>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BleSleepItem2> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleSleepItem2> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleSleepItem2> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BleSleepItem2IdGetter implements IdGetter<BleSleepItem2> {
        @Override
        public long getId(BleSleepItem2 object) {
            // Reads the id field directly; this is the same value BleSleepItem2Cursor.put writes
            // back after storing.
            return object.id;
        }
    }

}
