/*
 * Describes the BoxGps2 entity to ObjectBox: entity id 14, an id property plus long startTime,
 * long endTime and String data, the id getter and the cursor factory. Static fields initialize top
 * to bottom, so __INSTANCE is ready before the properties use it. BoxGps2Cursor takes its property
 * ids from these fields. getEntityId and the name getters return literals that repeat the
 * constants.
 */
package com.api.btsdk.obox;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "BoxGps2". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxGps2_ implements EntityInfo<BoxGps2> {
    public static final String __DB_NAME = "BoxGps2";
    /**
     * Keep this in step with the 14 returned by getEntityId.
     */
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "BoxGps2";
    public static final Class<BoxGps2> __ENTITY_CLASS = BoxGps2.class;
    /**
     * Must stay above the property fields, which take it as their owner entity.
     */
    public final static BoxGps2_ __INSTANCE = new BoxGps2_();

    /**
     * After __INSTANCE come the ordinal and the property id, so data ends up with id 4 and
     * startTime with id 2; true flags id as the key.
     */
    public static final io.objectbox.Property<BoxGps2> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<BoxGps2> startTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "startTime");
    public static final io.objectbox.Property<BoxGps2> endTime = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "endTime");
    public static final io.objectbox.Property<BoxGps2> data = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "data");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BoxGps2>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            startTime,
            endTime,
            data
    };
    public static final io.objectbox.Property<BoxGps2> __ID_PROPERTY = id;

    static final BoxGps2IdGetter __ID_GETTER = new BoxGps2IdGetter();

    @Override
    public Class<BoxGps2> getEntityClass() {
        return BoxGps2.class;
    }

    @Override
    public String getEntityName() {
        return "BoxGps2";
    }

    @Override
    public String getDbName() {
        return "BoxGps2";
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    @Override
    public io.objectbox.Property<BoxGps2> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<BoxGps2>[] getAllProperties() {
        // Returns the one shared array rather than a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<BoxGps2> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BoxGps2> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BoxGps2IdGetter implements io.objectbox.internal.IdGetter<BoxGps2> {
        @Override
        public long getId(BoxGps2 object) {
            return object.id;
        }
    }

    /**
     * Internal CursorFactory, should only be called internally by ObjectBox.
     */
    public static final io.objectbox.internal.CursorFactory<BoxGps2> __CURSOR_FACTORY = new BoxGps2Cursor.Factory();
}
