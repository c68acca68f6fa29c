/*
 * Metadata for the GpsItem entity, entity id 6: the time, JD and WD columns, a targetId column,
 * and the relation that ties targetId to the to-one BoxGps link. GpsItemCursor reads its property
 * ids from here, and the store gets the id getter and the cursor factory through the EntityInfo
 * getters.
 */
package com.api.btsdk.obox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class GpsItem_ implements EntityInfo<GpsItem> {
    public static final String __DB_NAME = "GpsItem";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "GpsItem";

    public static final Class<GpsItem> __ENTITY_CLASS = GpsItem.class;

    public static final CursorFactory<GpsItem> __CURSOR_FACTORY = new GpsItemCursor.Factory();

    static final GpsItemIdGetter __ID_GETTER = new GpsItemIdGetter();

    public static final GpsItem_ __INSTANCE = new GpsItem_();

    /**
     * time is the id property, so each distinct time value is one stored object, and GpsItemCursor
     * writes the assigned id back into it.
     */
    public static final Property<GpsItem> time = new Property<>(__INSTANCE, 0, 1, long.class, "time", true, "time");

    public static final Property<GpsItem> JD = new Property<>(__INSTANCE, 1, 2, double.class, "JD");

    public static final Property<GpsItem> WD = new Property<>(__INSTANCE, 2, 3, double.class, "WD");

    /**
     * Holds the BoxGps id behind the target link; GpsItem has no field for it, and put fills it
     * from entity.target.
     */
    public static final Property<GpsItem> targetId = new Property<>(__INSTANCE, 3, 4, long.class, "targetId", true);

    public static final Property<GpsItem>[] __ALL_PROPERTIES = new Property[]{
            time,
            JD,
            WD,
            targetId
    };

    public static final Property<GpsItem> __ID_PROPERTY = time;

    /**
     * Links the targetId column to BoxGps_; the getter hands the store each object's ToOne
     * instance.
     */
    public static final RelationInfo<GpsItem, BoxGps> target = new RelationInfo<>(__INSTANCE, BoxGps_.__INSTANCE,
            targetId,
            new ToOneGetter<GpsItem, BoxGps>() {
                @Override
                public ToOne<BoxGps> getToOne(GpsItem entity) {
                    return entity.target;
                }
            });

    @Override
    public String getEntityName() {
        return "GpsItem";
    }

    @Override
    public Class<GpsItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "GpsItem";
    }

    @Override
    public Property<GpsItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GpsItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GpsItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GpsItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    /**
     * Uses time as the id, matching __ID_PROPERTY.
     */
    static final class GpsItemIdGetter implements IdGetter<GpsItem> {
        @Override
        public long getId(GpsItem object) {
            return object.time;
        }
    }
}
