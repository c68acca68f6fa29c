/*
 * Describes the MqttItem entity to ObjectBox: its names, entity id, class, two properties, and how
 * to read an item's id and build a cursor for it. Static fields are set up in declaration order,
 * so __INSTANCE exists before the Property fields that take it. Each getter returns one of these
 * shared constants, and MqttItemCursor reads __INSTANCE, __ID_GETTER and type.id from here.
 */
package com.api.btsdk.mqtt;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**

 * Metadata of the MqttItem entity.

 */

public final class MqttItem_ implements EntityInfo<MqttItem> {

	public static final String __DB_NAME = "MqttItem";

	public static final int __ENTITY_ID = 19;

	public static final String __ENTITY_NAME = "MqttItem";

	public static final Class<MqttItem> __ENTITY_CLASS = MqttItem.class;

	public static final CursorFactory<MqttItem> __CURSOR_FACTORY = new MqttItemCursor.Factory();

	static final MqttItemIdGetter __ID_GETTER = new MqttItemIdGetter();

	public static final MqttItem_ __INSTANCE = new MqttItem_();

	/**
	 * Each Property gets its ordinal, then its property id: id is ordinal 0 with property id 1 and
	 * is flagged as the id; type is ordinal 1 with property id 2.
	 */
	public static final Property<MqttItem> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final Property<MqttItem> type = new Property<>(__INSTANCE, 1, 2, int.class, "type");

	/**
	 * Array order matches each property's ordinal.
	 */
	@SuppressWarnings("unchecked")

	public static final Property<MqttItem>[] __ALL_PROPERTIES = new Property[]{
			id,
			type
	};

	public static final Property<MqttItem> __ID_PROPERTY = id;

	@Override

	public String getEntityName() {

		return __ENTITY_NAME;

	}

	@Override

	public Class<MqttItem> getEntityClass() {

		return __ENTITY_CLASS;

	}

	@Override

	public String getDbName() {

		return __DB_NAME;

	}

	@Override

	public Property<MqttItem>[] getAllProperties() {

		return __ALL_PROPERTIES;

	}

	@Override

	public Property<MqttItem> getIdProperty() {

		return __ID_PROPERTY;

	}

	@Override

	public IdGetter<MqttItem> getIdGetter() {

		return __ID_GETTER;

	}

	@Override

	public CursorFactory<MqttItem> getCursorFactory() {

		return __CURSOR_FACTORY;

	}

	@Override

	public int getEntityId() {

		return __ENTITY_ID;

	}

	@SuppressWarnings("unchecked")

	static final class MqttItemIdGetter implements IdGetter<MqttItem> {

		@Override

		public long getId(MqttItem object) {

			// Reads the id field directly; MqttItemCursor.getId delegates here.
			return object.id;

		}

	}

}
