/*
 * Describes BleSleepItem to ObjectBox: entity ID 9, three properties (id, int t and int type), the
 * ID getter, and the factory that creates BleSleepItemCursor. The cursor reads property IDs 2 and
 * 3 from t and type here. __INSTANCE is built before the Property fields that take it.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BleSleepItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BleSleepItem_ implements EntityInfo<BleSleepItem> {

    public static final Class<BleSleepItem> __ENTITY_CLASS = BleSleepItem.class;

    public static final String __DB_NAME = "BleSleepItem";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "BleSleepItem";

    public static final CursorFactory<BleSleepItem> __CURSOR_FACTORY = new BleSleepItemCursor.Factory();
    static final BleSleepItemIdGetter __ID_GETTER = new BleSleepItemIdGetter();
    public final static BleSleepItem_ __INSTANCE = new BleSleepItem_();

    public final static Property<BleSleepItem> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * t is an int here, and BleSleepDetail sorts items by subtracting these int values.
     */
    public final static Property<BleSleepItem> t = new Property<>(__INSTANCE, 1, 2, int.class, "t");
    public final static Property<BleSleepItem> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");

    @SuppressWarnings("unchecked")
    public final static Property<BleSleepItem>[] __ALL_PROPERTIES = new Property[]{
            id,
            t,
            type
    };
    public final static Property<BleSleepItem> __ID_PROPERTY = id;

    @Override
    public int getEntityId() {
        // Must equal __ENTITY_ID, which is 9.
        return 9;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BleSleepItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BleSleepItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BleSleepItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleSleepItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleSleepItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BleSleepItemIdGetter implements IdGetter<BleSleepItem> {
        @Override
        public long getId(BleSleepItem object) {
            // Reads the id field that BleSleepItemCursor.put writes back after storing.
            return object.id;
        }
    }

}
