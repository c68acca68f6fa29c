/*
 * Describes the BleExercise entity to ObjectBox: its names, numeric entity ID, the ordered
 * Property descriptors used in queries, the cursor factory and the ID getter. The Property
 * constants are built against __INSTANCE, and BleExerciseCursor reads their IDs for put. The
 * EntityInfo overrides just hand back these static values, so the class keeps no per-call state.
 * Static fields initialise in textual order, which is why the factory, ID getter and instance are
 * declared before any property.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BleExercise". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BleExercise_ implements EntityInfo<BleExercise> {

    public static final String __DB_NAME = "BleExercise";

    /**
     * Entity ID within the store model; BleHealthItem2_ uses 12, and the two must stay distinct.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "BleExercise";

    public static final Class<BleExercise> __ENTITY_CLASS = BleExercise.class;

    public static final CursorFactory<BleExercise> __CURSOR_FACTORY = new BleExerciseCursor.Factory();

    /**
     * Shared with BleExerciseCursor, which copies this reference into its own ID_GETTER.
     */
    static final com.api.btsdk.store.json.BleExercise_.BleExerciseIdGetter __ID_GETTER = new com.api.btsdk.store.json.BleExercise_.BleExerciseIdGetter();

    /**
     * Must be declared before the properties: each Property receives __INSTANCE in its
     * constructor, and a later declaration would hand them null.
     */
    public static final BleExercise_ __INSTANCE = new BleExercise_();

    /**
     * The arguments are the owning entity, ordinal position, property ID, Java type and name; the
     * trailing true marks the ID property, and the last string is its database name. Here the
     * ordinal is 0 and the property ID is 1.
     */
    public static final io.objectbox.Property<BleExercise> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<BleExercise> st = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "st");

    public static final io.objectbox.Property<BleExercise> et = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "et");

    public static final io.objectbox.Property<BleExercise> type = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "type");

    public static final io.objectbox.Property<BleExercise> step = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "step");

    public static final io.objectbox.Property<BleExercise> dis = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "dis");

    public static final io.objectbox.Property<BleExercise> cal = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "cal");

    /**
     * Ordinal 7 places group right after cal, but its property ID is 24, one past freq, so the two
     * numbers are not interchangeable; the cursor uses the ID.
     */
    public static final io.objectbox.Property<BleExercise> group = new io.objectbox.Property<>(__INSTANCE, 7, 24, int.class, "group");

    public static final io.objectbox.Property<BleExercise> avg_speed = new io.objectbox.Property<>(__INSTANCE, 8, 8, int.class, "avg_speed");

    public static final io.objectbox.Property<BleExercise> min_speed = new io.objectbox.Property<>(__INSTANCE, 9, 9, int.class, "min_speed");

    public static final io.objectbox.Property<BleExercise> max_speed = new io.objectbox.Property<>(__INSTANCE, 10, 10, int.class, "max_speed");

    public static final io.objectbox.Property<BleExercise> avg_freq = new io.objectbox.Property<>(__INSTANCE, 11, 11, int.class, "avg_freq");

    public static final io.objectbox.Property<BleExercise> min_freq = new io.objectbox.Property<>(__INSTANCE, 12, 12, int.class, "min_freq");

    public static final io.objectbox.Property<BleExercise> avg_stride = new io.objectbox.Property<>(__INSTANCE, 13, 13, int.class, "avg_stride");

    public static final io.objectbox.Property<BleExercise> max_freq = new io.objectbox.Property<>(__INSTANCE, 14, 14, int.class, "max_freq");

    public static final io.objectbox.Property<BleExercise> min_stride = new io.objectbox.Property<>(__INSTANCE, 15, 15, int.class, "min_stride");

    public static final io.objectbox.Property<BleExercise> max_stride = new io.objectbox.Property<>(__INSTANCE, 16, 16, int.class, "max_stride");

    public static final io.objectbox.Property<BleExercise> intensity = new io.objectbox.Property<>(__INSTANCE, 17, 17, int.class, "intensity");

    public static final io.objectbox.Property<BleExercise> min_pacing = new io.objectbox.Property<>(__INSTANCE, 18, 18, int.class, "min_pacing");

    public static final io.objectbox.Property<BleExercise> max_pacing = new io.objectbox.Property<>(__INSTANCE, 19, 19, int.class, "max_pacing");

    public static final io.objectbox.Property<BleExercise> avg_pacing = new io.objectbox.Property<>(__INSTANCE, 20, 20, int.class, "avg_pacing");

    public static final io.objectbox.Property<BleExercise> pacing = new io.objectbox.Property<>(__INSTANCE, 21, 21, int.class, "pacing");

    public static final io.objectbox.Property<BleExercise> stride = new io.objectbox.Property<>(__INSTANCE, 22, 22, int.class, "stride");

    public static final io.objectbox.Property<BleExercise> freq = new io.objectbox.Property<>(__INSTANCE, 23, 23, int.class, "freq");

    /**
     * Listed by ordinal, 0 through 23, matching the second constructor argument of each entry.
     * getAllProperties returns this shared array as is, so callers must not modify it.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BleExercise>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            st,
            et,
            type,
            step,
            dis,
            cal,
            group,
            avg_speed,
            min_speed,
            max_speed,
            avg_freq,
            min_freq,
            avg_stride,
            max_freq,
            min_stride,
            max_stride,
            intensity,
            min_pacing,
            max_pacing,
            avg_pacing,
            pacing,
            stride,
            freq
    };

    public static final io.objectbox.Property<BleExercise> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BleExercise> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<BleExercise>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<BleExercise> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleExercise> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleExercise> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the package-private id field directly, so it sees whatever put last wrote back without
     * needing an accessor.
     */
    static final class BleExerciseIdGetter implements IdGetter<BleExercise> {
        @Override
        public long getId(BleExercise object) {
            return object.id;
        }
    }

}
