/*
 * Describes BleSleep to ObjectBox: entity ID 8, eight properties with st, et and the five other
 * values all typed int, the ID getter, and the factory for BleSleepCursor. Each property ID here
 * is its ordinal plus one; for example, rmp at ordinal 5 has ID 6, and the cursor writes values
 * under these IDs. Static fields initialise top to bottom, so __INSTANCE exists before the
 * Property fields that take it.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BleSleep". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BleSleep_ implements EntityInfo<BleSleep> {

    public static final Class<BleSleep> __ENTITY_CLASS = BleSleep.class;

    public static final String __DB_NAME = "BleSleep";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "BleSleep";

    public static final CursorFactory<BleSleep> __CURSOR_FACTORY = new BleSleepCursor.Factory();
    static final BleSleepIdGetter __ID_GETTER = new BleSleepIdGetter();
    public final static BleSleep_ __INSTANCE = new BleSleep_();

    public final static Property<BleSleep> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * st and et are int here, while BleSleep2_ types them as long.
     */
    public final static Property<BleSleep> st = new Property<>(__INSTANCE, 1, 2, int.class, "st");
    public final static Property<BleSleep> et = new Property<>(__INSTANCE, 2, 3, int.class, "et");
    public final static Property<BleSleep> awake = new Property<>(__INSTANCE, 3, 4, int.class, "awake");
    public final static Property<BleSleep> catnap = new Property<>(__INSTANCE, 4, 5, int.class, "catnap");
    public final static Property<BleSleep> rmp = new Property<>(__INSTANCE, 5, 6, int.class, "rmp");
    public final static Property<BleSleep> deep = new Property<>(__INSTANCE, 6, 7, int.class, "deep");
    public final static Property<BleSleep> count = new Property<>(__INSTANCE, 7, 8, int.class, "count");

    @SuppressWarnings("unchecked")
    public final static Property<BleSleep>[] __ALL_PROPERTIES = new Property[]{
            id,
            st,
            et,
            awake,
            catnap,
            rmp,
            deep,
            count
    };
    public final static Property<BleSleep> __ID_PROPERTY = id;

    @Override
    public int getEntityId() {
        // A literal copy of __ENTITY_ID, so both must change together.
        return 8;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BleSleep> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BleSleep>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BleSleep> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleSleep> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleSleep> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BleSleepIdGetter implements IdGetter<BleSleep> {
        @Override
        public long getId(BleSleep object) {
            // Backs BleSleepCursor.getId through the shared __ID_GETTER instance.
            return object.id;
        }
    }

}
