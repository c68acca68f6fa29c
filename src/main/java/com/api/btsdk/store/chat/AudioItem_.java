/*
 * Describes AudioItem to ObjectBox: its names, entity id and class, seven properties with their
 * positions and property ids, and the id property. AudioItemCursor reads the property ids and the
 * id getter from here. ObjectBox reaches that cursor through the factory returned by
 * getCursorFactory, so the Property definitions here and the put call there must change together.
 */
package com.api.btsdk.store.chat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AudioItem".
 */
public final class AudioItem_ implements EntityInfo<AudioItem> {

    public static final String __DB_NAME = "AudioItem";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "AudioItem";

    public static final Class<AudioItem> __ENTITY_CLASS = AudioItem.class;

    public static final CursorFactory<AudioItem> __CURSOR_FACTORY = new AudioItemCursor.Factory();

    static final AudioItemIdGetter __ID_GETTER = new AudioItemIdGetter();

    /**
     * Must stay above the Property fields, since each one passes __INSTANCE to its constructor and
     * statics initialize from top to bottom.
     */
    public final static AudioItem_ __INSTANCE = new AudioItem_();

    public final static Property<AudioItem> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AudioItem> audioID =
            new Property<>(__INSTANCE, 1, 2, long.class, "audioID");

    public final static Property<AudioItem> type =
            new Property<>(__INSTANCE, 2, 4, int.class, "type");

    public final static Property<AudioItem> time =
            new Property<>(__INSTANCE, 3, 5, long.class, "time");

    public final static Property<AudioItem> duration =
            new Property<>(__INSTANCE, 4, 6, long.class, "duration");

    public final static Property<AudioItem> state =
            new Property<>(__INSTANCE, 5, 7, int.class, "state");

    /**
     * Position 6 but property id 3: the position follows this list's order, while the id is what
     * the cursor passes when it stores path.
     */
    public final static Property<AudioItem> path =
            new Property<>(__INSTANCE, 6, 3, String.class, "path");

    @Override
    public Property<AudioItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Listed in position order; getAllProperties returns this array itself, so changing its
     * contents affects every caller.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AudioItem>[] __ALL_PROPERTIES = new Property[]{
            id,
            audioID,
            type,
            time,
            duration,
            state,
            path
    };

    @Override
    public Property<AudioItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Same object as id, so getIdProperty and the id field are interchangeable.
     */
    public final static Property<AudioItem> __ID_PROPERTY = id;

    /**
     * Reads the public id field directly; AudioItemCursor.getId goes through this getter.
     */
    static final class AudioItemIdGetter implements IdGetter<AudioItem> {
        @Override
        public long getId(AudioItem object) {
            return object.id;
        }
    }

    @Override
    public IdGetter<AudioItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AudioItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AudioItem> getEntityClass() {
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
