/*
 * Stores health blocks in a plain SQLite database through one process-wide helper, created on
 * first use from the application context. The table is created the first time the database opens.
 * HealthDao calls getWritableDatabase on each insert, so the file is first opened when the first
 * row is written. The single HealthDao is an inner-class instance, so it reaches the database
 * through this helper.
 */
package com.jalberio.wear.phone.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.data.entity.HealthEntity;

/**
 * SQLite store of the HealthEntity rows, one row per uid, type and day id. getHealthDao gives the
 * writer of that table.
 */
public class HealthDataDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "health_data.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for existing databases, which must then
     * change the schema itself.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "HealthEntity";

    private static HealthDataDbHelper instance;

    private final HealthDao healthDao = new HealthDao();

    /**
     * Synchronized so that two threads calling at once on first use cannot build two helpers.
     */
    public static synchronized HealthDataDbHelper getInstance() {
        if (instance == null) {
            instance = new HealthDataDbHelper(App.getInstance());
        }
        return instance;
    }

    private HealthDataDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public HealthDao getHealthDao() {
        return healthDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key covers uid, type and id together, so the same id may appear once per type and
        // per user.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER NOT NULL, uid TEXT, type INTEGER NOT NULL,"
                + " time INTEGER NOT NULL, version INTEGER NOT NULL, space INTEGER NOT NULL,"
                + " sync INTEGER NOT NULL, data BLOB, PRIMARY KEY(uid, type, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes HealthEntity rows; a row with the same uid, type and id is replaced.
     */
    public class HealthDao {

        public void insert(HealthEntity entity) {
            ContentValues values = new ContentValues();
            values.put("id", entity.getId());
            values.put("uid", entity.getUid());
            values.put("type", entity.getType());
            values.put("time", entity.getTime());
            values.put("version", entity.getVersion());
            values.put("space", entity.getSpace());
            // SQLite has no boolean column type, so sync is stored as 1 or 0 and readers must
            // compare it with 1.
            values.put("sync", entity.isSync() ? 1 : 0);
            values.put("data", entity.getData());
            // CONFLICT_REPLACE deletes the existing row with the same uid, type and id before
            // inserting, so writing a block again overwrites it.
            getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
