/*
 * Describes the BoxGps entity to ObjectBox: entity id 3, an id plus int startTime, int endTime and
 * String data, the id getter and the cursor factory. Fields initialize in declaration order, so
 * __INSTANCE exists before the properties reference it. BoxGpsCursor reads its property ids from
 * these fields. Unlike BoxGps2_, both times are declared as int.
 */
package com.api.btsdk.obox;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "BoxGps". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxGps_ implements EntityInfo<BoxGps> {
    public static final String __DB_NAME = "BoxGps";
    /**
     * Repeated as the literal 3 in getEntityId; both must change together.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "BoxGps";
    public static final Class<BoxGps> __ENTITY_CLASS = BoxGps.class;
    /**
     * Created before the properties because each Property is given it as its entity.
     */
    public final static BoxGps_ __INSTANCE = new BoxGps_();

    /**
     * true marks id as the entity's key property.
     */
    public static final io.objectbox.Property<BoxGps> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1 and property id 2; the int.class type must match the int fields that
     * BoxGpsCursor.put reads.
     */
    public static final io.objectbox.Property<BoxGps> startTime = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "startTime");
    public static final io.objectbox.Property<BoxGps> endTime = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "endTime");
    public static final io.objectbox.Property<BoxGps> data = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "data");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BoxGps>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            startTime,
            endTime,
            data
    };
    public static final io.objectbox.Property<BoxGps> __ID_PROPERTY = id;

    static final BoxGpsIdGetter __ID_GETTER = new BoxGpsIdGetter();

    @Override
    public Class<BoxGps> getEntityClass() {
        return BoxGps.class;
    }

    @Override
    public String getEntityName() {
        return "BoxGps";
    }

    @Override
    public String getDbName() {
        return "BoxGps";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public io.objectbox.Property<BoxGps> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<BoxGps>[] getAllProperties() {
        // Hands out the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<BoxGps> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BoxGps> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BoxGpsIdGetter implements io.objectbox.internal.IdGetter<BoxGps> {
        @Override
        public long getId(BoxGps object) {
            return object.id;
        }
    }

    /**
     * Internal CursorFactory, should only be called internally by ObjectBox.
     */
    public static final io.objectbox.internal.CursorFactory<BoxGps> __CURSOR_FACTORY = new BoxGpsCursor.Factory();
}
