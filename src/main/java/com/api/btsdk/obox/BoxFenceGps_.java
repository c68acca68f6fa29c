/*
 * Describes the BoxFenceGps entity to ObjectBox: entity id 15, its four properties, the id getter
 * and the cursor factory. The static fields are set in declaration order, so __INSTANCE exists
 * before each Property is built from it. BoxFenceGpsCursor reads its property ids from here. The
 * getters return these same static objects, and getEntityId and the name getters repeat the
 * constants as literals.
 */
package com.api.btsdk.obox;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "BoxFenceGps". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxFenceGps_ implements EntityInfo<BoxFenceGps> {
    public static final String __DB_NAME = "BoxFenceGps";
    /**
     * Must equal the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "BoxFenceGps";
    public static final Class<BoxFenceGps> __ENTITY_CLASS = BoxFenceGps.class;
    /**
     * Declared before the properties, which receive it as their owner; moving it below them would
     * hand them null.
     */
    public final static BoxFenceGps_ __INSTANCE = new BoxFenceGps_();

    /**
     * The arguments after __INSTANCE are the ordinal, then the property id; true marks this long
     * as the entity's id.
     */
    public static final io.objectbox.Property<BoxFenceGps> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<BoxFenceGps> lat = new io.objectbox.Property<>(__INSTANCE, 1, 2, double.class, "lat");
    public static final io.objectbox.Property<BoxFenceGps> lng = new io.objectbox.Property<>(__INSTANCE, 2, 3, double.class, "lng");
    /**
     * time is listed last, with ordinal 3 and id 4, although the cursor's put handles it first.
     */
    public static final io.objectbox.Property<BoxFenceGps> time = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "time");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BoxFenceGps>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            lat,
            lng,
            time
    };
    public static final io.objectbox.Property<BoxFenceGps> __ID_PROPERTY = id;

    static final BoxFenceGpsIdGetter __ID_GETTER = new BoxFenceGpsIdGetter();

    @Override
    public Class<BoxFenceGps> getEntityClass() {
        return BoxFenceGps.class;
    }

    @Override
    public String getEntityName() {
        return "BoxFenceGps";
    }

    @Override
    public String getDbName() {
        return "BoxFenceGps";
    }

    @Override
    public int getEntityId() {
        return 15;
    }

    @Override
    public io.objectbox.Property<BoxFenceGps> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<BoxFenceGps>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<BoxFenceGps> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BoxFenceGps> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BoxFenceGpsIdGetter implements io.objectbox.internal.IdGetter<BoxFenceGps> {
        @Override
        public long getId(BoxFenceGps object) {
            return object.id;
        }
    }

    /**
     * Internal CursorFactory, should only be called internally by ObjectBox.
     */
    public static final io.objectbox.internal.CursorFactory<BoxFenceGps> __CURSOR_FACTORY = new BoxFenceGpsCursor.Factory();
}
