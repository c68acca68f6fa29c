/*
 * Describes the BleSports entity to ObjectBox: its name, entity id 7, the 23 stored properties
 * with their positions and ids, the id property, the id getter and the cursor factory. The
 * interface methods return these static values. BleSportsCursor reads the Property ids from here
 * at class load, so both files must agree with the fields of BleSports.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BleSports_ implements EntityInfo<BleSports> {

    public static final String __DB_NAME = "BleSports";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "BleSports";

    public static final Class<BleSports> __ENTITY_CLASS = BleSports.class;

    /**
     * Factory the store uses to build BleSportsCursor instances for this entity.
     */
    public static final CursorFactory<BleSports> __CURSOR_FACTORY = new BleSportsCursor.Factory();

    static final BleSportsIdGetter __ID_GETTER = new BleSportsIdGetter();

    /**
     * Must stay above the Property fields: statics initialise top to bottom, and each Property
     * takes __INSTANCE, which would still be null if it were declared below them.
     */
    public final static BleSports_ __INSTANCE = new BleSports_();

    /**
     * Position 0, property id 1, type long; the true flag marks it as the entity's id property.
     */
    public final static Property<BleSports> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id,
     * which runs one above the position throughout, e.g. st is 1 and 2.
     */
    public final static Property<BleSports> st = new Property<>(__INSTANCE, 1, 2, int.class, "st");

    public final static Property<BleSports> et = new Property<>(__INSTANCE, 2, 3, int.class, "et");

    public final static Property<BleSports> type = new Property<>(__INSTANCE, 3, 4, int.class, "type");

    public final static Property<BleSports> step = new Property<>(__INSTANCE, 4, 5, int.class, "step");

    public final static Property<BleSports> dis = new Property<>(__INSTANCE, 5, 6, int.class, "dis");

    public final static Property<BleSports> cal = new Property<>(__INSTANCE, 6, 7, int.class, "cal");

    public final static Property<BleSports> avg_speed = new Property<>(__INSTANCE, 7, 8, int.class, "avg_speed");

    public final static Property<BleSports> min_speed = new Property<>(__INSTANCE, 8, 9, int.class, "min_speed");

    public final static Property<BleSports> max_speed = new Property<>(__INSTANCE, 9, 10, int.class, "max_speed");

    public final static Property<BleSports> avg_freq = new Property<>(__INSTANCE, 10, 11, int.class, "avg_freq");

    public final static Property<BleSports> min_freq = new Property<>(__INSTANCE, 11, 12, int.class, "min_freq");

    public final static Property<BleSports> avg_stride = new Property<>(__INSTANCE, 12, 13, int.class, "avg_stride");

    public final static Property<BleSports> max_freq = new Property<>(__INSTANCE, 13, 14, int.class, "max_freq");

    public final static Property<BleSports> min_stride = new Property<>(__INSTANCE, 14, 15, int.class, "min_stride");

    public final static Property<BleSports> max_stride = new Property<>(__INSTANCE, 15, 16, int.class, "max_stride");

    public final static Property<BleSports> intensity = new Property<>(__INSTANCE, 16, 17, int.class, "intensity");

    public final static Property<BleSports> min_pacing = new Property<>(__INSTANCE, 17, 18, int.class, "min_pacing");

    public final static Property<BleSports> max_pacing = new Property<>(__INSTANCE, 18, 19, int.class, "max_pacing");

    public final static Property<BleSports> avg_pacing = new Property<>(__INSTANCE, 19, 20, int.class, "avg_pacing");

    public final static Property<BleSports> pacing = new Property<>(__INSTANCE, 20, 21, int.class, "pacing");

    public final static Property<BleSports> stride = new Property<>(__INSTANCE, 21, 22, int.class, "stride");

    public final static Property<BleSports> freq = new Property<>(__INSTANCE, 22, 23, int.class, "freq");

    /**
     * Order follows the position argument, from 0 for id through 22 for freq, so a new property
     * goes at the end with the next position.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BleSports>[] __ALL_PROPERTIES = new Property[]{
            id,
            st,
            et,
            type,
            step,
            dis,
            cal,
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

    /**
     * getIdProperty returns this, the same object as id above.
     */
    public final static Property<BleSports> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        // Literal repeats __ENTITY_NAME; changing one without the other makes them disagree.
        return "BleSports";
    }

    @Override
    public int getEntityId() {
        // Literal repeats __ENTITY_ID, so the two must change together.
        return 7;
    }

    @Override
    public Class<BleSports> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Literal repeats __DB_NAME, so the two must change together.
        return "BleSports";
    }

    @Override
    public Property<BleSports>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BleSports> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleSports> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleSports> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key field directly; BleSportsCursor.getId goes through this via __ID_GETTER.
     */
    static final class BleSportsIdGetter implements IdGetter<BleSports> {
        @Override
        public long getId(BleSports object) {
            return object.id;
        }
    }
}
