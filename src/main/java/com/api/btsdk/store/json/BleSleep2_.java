/*
 * Describes the BleSleep2 entity to ObjectBox: entity ID 16, the names, eight properties (id, the
 * long values st and et, and five int values), the ID getter and the cursor factory.
 * BleSleep2Cursor keys each stored value by the id field of these Property objects, which is the
 * third constructor argument, not the ordinal. Static fields initialise top to bottom, and
 * __INSTANCE is created before the Property fields that pass it in.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BleSleep2". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BleSleep2_ implements EntityInfo<BleSleep2> {

    public static final Class<BleSleep2> __ENTITY_CLASS = BleSleep2.class;

    public static final String __DB_NAME = "BleSleep2";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "BleSleep2";

    public static final CursorFactory<BleSleep2> __CURSOR_FACTORY = new BleSleep2Cursor.Factory();
    static final BleSleep2IdGetter __ID_GETTER = new BleSleep2IdGetter();
    public final static BleSleep2_ __INSTANCE = new BleSleep2_();

    public final static Property<BleSleep2> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<BleSleep2> st = new Property<>(__INSTANCE, 1, 2, long.class, "st");
    public final static Property<BleSleep2> et = new Property<>(__INSTANCE, 2, 3, long.class, "et");
    public final static Property<BleSleep2> awake = new Property<>(__INSTANCE, 3, 4, int.class, "awake");
    public final static Property<BleSleep2> catnap = new Property<>(__INSTANCE, 4, 5, int.class, "catnap");
    /**
     * The ordinal is 5 but the property ID is 9. The cursor writes rem under ID 9, while its
     * position in __ALL_PROPERTIES is 5.
     */
    public final static Property<BleSleep2> rem = new Property<>(__INSTANCE, 5, 9, int.class, "rem");
    public final static Property<BleSleep2> deep = new Property<>(__INSTANCE, 6, 7, int.class, "deep");
    public final static Property<BleSleep2> count = new Property<>(__INSTANCE, 7, 8, int.class, "count");

    @SuppressWarnings("unchecked")
    public final static Property<BleSleep2>[] __ALL_PROPERTIES = new Property[]{
            id,
            st,
            et,
            awake,
            catnap,
            rem,
            deep,
            count
    };
    public final static Property<BleSleep2> __ID_PROPERTY = id;

    @Override
    public int getEntityId() {
        // A literal copy of __ENTITY_ID, so both must change together.
        return 16;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BleSleep2> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BleSleep2>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BleSleep2> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleSleep2> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleSleep2> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BleSleep2IdGetter implements IdGetter<BleSleep2> {
        @Override
        public long getId(BleSleep2 object) {
            // Backs BleSleep2Cursor.getId through the shared __ID_GETTER instance.
            return object.id;
        }
    }

}
