package com.api.btsdk.store.entiy;

/**
 * Cache entry of the list of known watches; getEntityId and getEntityDefaultFileName name it in
 * the entity cache.
 */
public class BtListEntity extends BaseEntity {

    @Override
    public String getEntityId() {
        return "BtListEntity";
    }

    @Override
    public String getEntityDefaultFileName() {
        return "BtListEntity";
    }
}
