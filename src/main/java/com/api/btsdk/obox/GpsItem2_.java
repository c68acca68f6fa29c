/*
 * Metadata for the GpsItem2 entity, entity id 18, with three properties: t, lng and lat. The store
 * reads the property list, the id property, the id getter and the cursor factory through the
 * getters below, and each of them returns one of the static singletons defined here.
 */
package com.api.btsdk.obox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GpsItem2_ implements EntityInfo<GpsItem2> {
    public static final String __DB_NAME = "GpsItem2";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "GpsItem2";

    public static final Class<GpsItem2> __ENTITY_CLASS = GpsItem2.class;

    public static final CursorFactory<GpsItem2> __CURSOR_FACTORY = new GpsItem2Cursor.Factory();

    static final GpsItem2IdGetter __ID_GETTER = new GpsItem2IdGetter();

    public static final GpsItem2_ __INSTANCE = new GpsItem2_();

    /**
     * t doubles as the id, so two points given the same nonzero t map to one stored object, and a
     * later put replaces the earlier one.
     */
    public static final Property<GpsItem2> t = new Property<>(__INSTANCE, 0, 4, long.class, "t", true, "t");

    /**
     * lng and lat are plain doubles with property ids 5 and 6, the ids GpsItem2Cursor sends in
     * put.
     */
    public static final Property<GpsItem2> lng = new Property<>(__INSTANCE, 1, 5, double.class, "lng");

    public static final Property<GpsItem2> lat = new Property<>(__INSTANCE, 2, 6, double.class, "lat");

    public static final Property<GpsItem2>[] __ALL_PROPERTIES = new Property[]{
            t,
            lng,
            lat
    };

    public static final Property<GpsItem2> __ID_PROPERTY = t;

    @Override
    public String getEntityName() {
        return "GpsItem2";
    }

    @Override
    public Class<GpsItem2> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "GpsItem2";
    }

    @Override
    public Property<GpsItem2>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GpsItem2> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GpsItem2> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GpsItem2> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 18;
    }

    /**
     * Returns t, so the id and the time value are a single field.
     */
    static final class GpsItem2IdGetter implements IdGetter<GpsItem2> {
        @Override
        public long getId(GpsItem2 object) {
            return object.t;
        }
    }
}
