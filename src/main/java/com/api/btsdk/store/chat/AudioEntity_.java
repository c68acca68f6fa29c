/*
 * Describes the AudioEntity type to ObjectBox: its names, numeric entity id, Java class, its two
 * properties and which of them is the id. Each getter returns one of the static values below.
 * AudioEntityCursor reads the property ids and the id getter from here, so changing a property id
 * here changes how the cursor writes that property.
 */
package com.api.btsdk.store.chat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AudioEntity".
 */
public final class AudioEntity_ implements EntityInfo<AudioEntity> {

    public static final String __DB_NAME = "AudioEntity";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "AudioEntity";

    public static final Class<AudioEntity> __ENTITY_CLASS = AudioEntity.class;

    public static final CursorFactory<AudioEntity> __CURSOR_FACTORY = new AudioEntityCursor.Factory();

    static final AudioEntityIdGetter __ID_GETTER = new AudioEntityIdGetter();

    /**
     * __INSTANCE must be set before id and data, because each Property constructor takes it and
     * static fields initialize in textual order.
     */
    public final static AudioEntity_ __INSTANCE = new AudioEntity_();

    /**
     * The arguments are the owning entity, the property's position, its property id, Java type,
     * name, an id-property flag and the database name; only id sets the flag.
     */
    public final static Property<AudioEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AudioEntity> data =
            new Property<>(__INSTANCE, 1, 2, byte[].class, "data");

    @Override
    public Property<AudioEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Declared after id and data so both are already set when the array is built; getAllProperties
     * returns this same array, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AudioEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            data
    };

    @Override
    public Property<AudioEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public final static Property<AudioEntity> __ID_PROPERTY = id;

    static final class AudioEntityIdGetter implements IdGetter<AudioEntity> {
        @Override
        public long getId(AudioEntity object) {
            return object.id;
        }
    }

    @Override
    public IdGetter<AudioEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AudioEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AudioEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
