/*
 * Describes the BoxHeartRate entity to ObjectBox: entity id 4, an id property and four int
 * properties, the id getter and the cursor factory. Static fields initialize in order, so
 * __INSTANCE exists before the properties are built with it. BoxHeartRateCursor reads its property
 * ids from these fields. getEntityId and the name getters return literals that must match the
 * constants above.
 */
package com.api.btsdk.obox;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "BoxHeartRate". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BoxHeartRate_ implements EntityInfo<BoxHeartRate> {
    public static final String __DB_NAME = "BoxHeartRate";
    /**
     * getEntityId returns this same value as a literal.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "BoxHeartRate";
    public static final Class<BoxHeartRate> __ENTITY_CLASS = BoxHeartRate.class;
    /**
     * Has to precede the property fields, which would otherwise receive null as their entity.
     */
    public final static BoxHeartRate_ __INSTANCE = new BoxHeartRate_();

    /**
     * The arguments after __INSTANCE are the ordinal and the property id; true marks this long as
     * the key.
     */
    public static final io.objectbox.Property<BoxHeartRate> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<BoxHeartRate> time = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "time");
    public static final io.objectbox.Property<BoxHeartRate> type = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "type");
    public static final io.objectbox.Property<BoxHeartRate> value = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "value");
    /**
     * Ordinal 4 and id 5. Adding a property means extending both this list and __ALL_PROPERTIES.
     */
    public static final io.objectbox.Property<BoxHeartRate> reliability = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "reliability");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BoxHeartRate>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            time,
            type,
            value,
            reliability
    };
    public static final io.objectbox.Property<BoxHeartRate> __ID_PROPERTY = id;

    static final BoxHeartRateIdGetter __ID_GETTER = new BoxHeartRateIdGetter();

    @Override
    public Class<BoxHeartRate> getEntityClass() {
        return BoxHeartRate.class;
    }

    @Override
    public String getEntityName() {
        return "BoxHeartRate";
    }

    @Override
    public String getDbName() {
        return "BoxHeartRate";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public io.objectbox.Property<BoxHeartRate> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<BoxHeartRate>[] getAllProperties() {
        // Returns the shared array itself.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.IdGetter<BoxHeartRate> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BoxHeartRate> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class BoxHeartRateIdGetter implements io.objectbox.internal.IdGetter<BoxHeartRate> {
        @Override
        public long getId(BoxHeartRate object) {
            // Reads the public field directly, which holds the same value that put writes the
            // assigned id into.
            return object.id;
        }
    }

    /**
     * Internal CursorFactory, should only be called internally by ObjectBox.
     */
    public static final io.objectbox.internal.CursorFactory<BoxHeartRate> __CURSOR_FACTORY = new BoxHeartRateCursor.Factory();
}
