/*
 * ObjectBox cursor for MqttItem: Factory builds one for a transaction, getId reads the id through
 * the metadata class's getter, and put writes id and type in a single native collect call. After
 * that call it stores the returned id on the entity.
 */
package com.api.btsdk.mqtt;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**

 * Cursor for MqttItem entities.

 */

public final class MqttItemCursor extends Cursor<MqttItem> {

	static final class Factory implements CursorFactory<MqttItem> {

		@Override

		public Cursor<MqttItem> createCursor(Transaction tx, long cursor,

											 BoxStore boxStoreForEntities) {

			return new MqttItemCursor(tx, cursor, boxStoreForEntities);

		}

	}

	private static final MqttItem_.MqttItemIdGetter ID_GETTER = MqttItem_.__ID_GETTER;

	private static final int __ID_type = MqttItem_.type.id;

	public MqttItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, MqttItem_.__INSTANCE, boxStore);
	}

	@Override

	public long getId(MqttItem entity) {

		return ID_GETTER.getId(entity);

	}

	@Override

	public long put(MqttItem entity) {

		long __id = collect004000(cursor, entity.id, 3,
				__ID_type, entity.type,
				0, 0, 0, 0, 0, 0);
		// Writing the returned id back means a new item, whose id was 0, now carries its assigned
		// id, so a later put of the same object updates that record.
		entity.id = __id;

		return __id;

	}

}
