/*
 * Describes the BleHealthItem entity to ObjectBox: its entity id and names, one Property per
 * field, the id property, the id getter and the cursor factory. Every interface method returns one
 * of these static constants, so the store and BleHealthItemCursor read the same metadata. Each
 * Property pairs a position with a model property id; for example t is at position 1 with id 2.
 */
package com.api.btsdk.store.json;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BleHealthItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BleHealthItem_ implements EntityInfo<BleHealthItem> {

    public static final String __DB_NAME = "BleHealthItem";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "BleHealthItem";

    public static final Class<BleHealthItem> __ENTITY_CLASS = BleHealthItem.class;

    public static final CursorFactory<BleHealthItem> __CURSOR_FACTORY = new BleHealthItemCursor.Factory();

    static final BleHealthItemIdGetter __ID_GETTER = new BleHealthItemIdGetter();

    /**
     * Declared before the properties because their initializers pass it in. Static fields
     * initialize in order, so moving this below them would hand them null.
     */
    public final static BleHealthItem_ __INSTANCE = new BleHealthItem_();

    /**
     * The extra true and "id" arguments mark this as the primary key and give its database name.
     * It is the only property built this way.
     */
    public final static Property<BleHealthItem> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BleHealthItem> t = new Property<>(__INSTANCE, 1, 2, int.class, "t");

    public final static Property<BleHealthItem> tp = new Property<>(__INSTANCE, 2, 3, int.class, "tp");

    public final static Property<BleHealthItem> vl = new Property<>(__INSTANCE, 3, 4, int.class, "vl");

    public final static Property<BleHealthItem> q = new Property<>(__INSTANCE, 4, 5, int.class, "q");

    /**
     * Entries follow each property's position argument, from id at index 0 to q at index 4.
     */
    public final static Property<BleHealthItem>[] __ALL_PROPERTIES = new Property[]{
            id,
            t,
            tp,
            vl,
            q
    };

    public final static Property<BleHealthItem> __ID_PROPERTY = id;

    @Override
    public Class<BleHealthItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<BleHealthItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BleHealthItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BleHealthItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BleHealthItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class BleHealthItemIdGetter implements IdGetter<BleHealthItem> {
        @Override
        public long getId(BleHealthItem entity) {
            return entity.getId();
        }
    }
}
