/*
 * Describes the BleMotion entity to ObjectBox: its names, entity ID 2, five properties with their
 * ordinals and property IDs, how to read an object's ID, and which factory creates its cursor.
 * BleMotionCursor reads its property IDs and its ID getter from here. Static fields initialise top
 * to bottom, so __INSTANCE has to be created before the Property fields that pass it in.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BleMotion". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BleMotion_ implements EntityInfo<BleMotion> {

    public static final Class<BleMotion> __ENTITY_CLASS = BleMotion.class;

    public static final String __DB_NAME = "BleMotion";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "BleMotion";

    public static final CursorFactory<BleMotion> __CURSOR_FACTORY = new BleMotionCursor.Factory();
    static final BleMotionIdGetter __ID_GETTER = new BleMotionIdGetter();
    public final static BleMotion_ __INSTANCE = new BleMotion_();

    /**
     * The arguments are the entity, the ordinal (its position in __ALL_PROPERTIES), the property
     * ID the cursor writes under, the Java type and the name. The extra true marks id as the ID
     * property.
     */
    public final static Property<BleMotion> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<BleMotion> t = new Property<>(__INSTANCE, 1, 2, long.class, "t");
    public final static Property<BleMotion> step = new Property<>(__INSTANCE, 2, 3, int.class, "step");

    public final static Property<BleMotion> dis = new Property<>(__INSTANCE, 3, 4, int.class, "dis");

    public final static Property<BleMotion> cal = new Property<>(__INSTANCE, 4, 5, int.class, "cal");

    @SuppressWarnings("unchecked")
    public final static Property<BleMotion>[] __ALL_PROPERTIES = new Property[]{
            id,
            t,
            step,
            dis,
            cal
    };
    public final static Property<BleMotion> __ID_PROPERTY = id;

    @Override
    public int getEntityId() {
        // Returns the literal 2, which must stay equal to __ENTITY_ID.
        return 2;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BleMotion> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BleMotion>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BleMotion> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleMotion> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleMotion> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BleMotionIdGetter implements IdGetter<BleMotion> {
        @Override
        public long getId(BleMotion object) {
            // Reads the public id field directly; 0 means the object has not been put yet.
            return object.id;
        }
    }

}
