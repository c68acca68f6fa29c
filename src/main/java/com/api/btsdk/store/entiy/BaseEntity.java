/*
 * Requires each subclass to supply an entity id string and a default file name.
 */
package com.api.btsdk.store.entiy;

public abstract class BaseEntity {

    public abstract String getEntityId();

    public abstract String getEntityDefaultFileName();
}
