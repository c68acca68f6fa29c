/*
 * Stores, changes, deletes and reads SportRecord rows in a Room database. The constructor builds
 * one insert adapter, one update adapter and one shared delete statement, and the write methods
 * reuse them. Each write runs in a transaction that commits only when setTransactionSuccessful is
 * reached, so an exception rolls the change back. Each read binds its arguments into a pooled
 * RoomSQLiteQuery, runs it, and copies every column of each row into a new SportRecord. Single-row
 * reads return null when nothing matches and list reads return an empty list, while
 * getLastLiveData returns an observable that re-runs its query after the table changes. Column
 * order in the write statements and column names in the read mapping must stay in step with the
 * SportRecord fields.
 */
package com.jalberio.wear.phone.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalberio.wear.phone.data.entity.SportRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SportRecordDao against the RoomDatabase passed to the constructor; every statement
 * and query here targets the SportRecord table only.
 */
@SuppressWarnings("unchecked")
public final class SportRecordDao_Impl implements SportRecordDao {
  /**
   * Database that every statement, transaction and query in this class runs against; the adapters
   * and the shared delete statement are tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement that insert reuses; for each record, bind fills all
   * fourteen placeholders before execution.
   */
  private final EntityInsertionAdapter<SportRecord> __insertionAdapterOfSportRecord;

  /**
   * Holds the UPDATE statement that finds its row by uid and startTime; update passes each record
   * to its handle method.
   */
  private final EntityDeletionOrUpdateAdapter<SportRecord> __updateAdapterOfSportRecord;

  /**
   * Shared DELETE statement for clean; it must be acquired before use and released afterwards so
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  /**
   * Only stores the database and creates the three statement holders; no SQL runs here, so
   * constructing the DAO reads or writes no data.
   */
  public SportRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportRecord = new EntityInsertionAdapter<SportRecord>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that when the new row would break a uniqueness constraint, SQLite
        // removes the clashing row and inserts this one instead of failing. Inserting a record
        // that already exists therefore overwrites it rather than throwing. The order of the
        // column list fixes the placeholder numbers used in bind below.
        return "INSERT OR REPLACE INTO `SportRecord` (`uid`,`type`,`startTime`,`internal`,`version`,`reserve`,`duration`,`stopTime`,`distance`,`kcal`,`step`,`recoveryTime`,`sync`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds values in the exact column order of createQuery; adding a column means changing the
      // list, the placeholder count and these indexes together.
      @Override
      protected void bind(SupportSQLiteStatement stmt, SportRecord value) {
        // Placeholder numbers start at 1 and follow the column list; a null uid is stored as SQL
        // NULL, not as text.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        // type, internal and version are bytes widened to long, so a byte value of -1 is stored as
        // -1 and reads back as -1.
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getInternal());
        stmt.bindLong(5, value.getVersion());
        // reserve and data are raw byte arrays stored as BLOBs, or as NULL when the array is null;
        // the read methods turn NULL back into null.
        if (value.getReserve() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getReserve());
        }
        stmt.bindLong(7, value.getDuration());
        stmt.bindLong(8, value.getStopTime());
        stmt.bindLong(9, value.getDistance());
        stmt.bindLong(10, value.getKcal());
        stmt.bindLong(11, value.getStep());
        stmt.bindLong(12, value.getRecoveryTime());
        final int _tmp;
        // SQLite has no boolean type, so sync is stored as 1 for true and 0 for false; findBySync
        // binds its flag the same way.
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getData() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, value.getData());
        }
      }
    };
    this.__updateAdapterOfSportRecord = new EntityDeletionOrUpdateAdapter<SportRecord>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT means a constraint violation stops this statement and undoes its changes, and
        // the exception leaves update's transaction uncommitted. The row to change is found by uid
        // and startTime together.
        return "UPDATE OR ABORT `SportRecord` SET `uid` = ?,`type` = ?,`startTime` = ?,`internal` = ?,`version` = ?,`reserve` = ?,`duration` = ?,`stopTime` = ?,`distance` = ?,`kcal` = ?,`step` = ?,`recoveryTime` = ?,`sync` = ?,`data` = ? WHERE `uid` = ? AND `startTime` = ?";
      }

      // Binds sixteen values: the fourteen SET columns in insert order, then the two WHERE keys.
      @Override
      protected void bind(SupportSQLiteStatement stmt, SportRecord value) {
        // Placeholders 1 to 14 carry the new column values with the same encoding as the insert
        // binding: NULL for null references and 1 or 0 for sync.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getInternal());
        stmt.bindLong(5, value.getVersion());
        if (value.getReserve() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getReserve());
        }
        stmt.bindLong(7, value.getDuration());
        stmt.bindLong(8, value.getStopTime());
        stmt.bindLong(9, value.getDistance());
        stmt.bindLong(10, value.getKcal());
        stmt.bindLong(11, value.getStep());
        stmt.bindLong(12, value.getRecoveryTime());
        final int _tmp;
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getData() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, value.getData());
        }
        // Placeholders 15 and 16 fill the WHERE clause from the same object, so the row is looked
        // up by the record's current uid and startTime. Changing either field before calling
        // update cannot move a row. For example, a record stored with startTime 1000 and then
        // given startTime 2000 matches no row, and nothing changes.
        if (value.getUid() == null) {
          // A null uid binds NULL, and uid = NULL is never true in SQL, so a record without a uid
          // never updates any row.
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUid());
        }
        stmt.bindLong(16, value.getStartTime());
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is deleted, whatever its uid.
        final String _query = "DELETE FROM SportRecord ";
        return _query;
      }
    };
  }

  @Override
  public void insert(SportRecord record) {
    // Room check that this blocking call is not made from inside a suspending coroutine
    // transaction; in that case it throws instead of proceeding.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful runs. An exception from the adapter
    // skips that call, and endTransaction in finally then rolls back. If the caller already holds
    // a transaction, this one nests inside it and the outer transaction decides whether anything
    // is committed.
    __db.beginTransaction();
    try {
      // Binds the record into the reused INSERT OR REPLACE statement and executes it.
      __insertionAdapterOfSportRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every exit and either commits or rolls back, depending on whether the success mark
      // was set.
      __db.endTransaction();
    }
  }

  @Override
  public void update(SportRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the record and executes the UPDATE. When no row has this uid and startTime,
      // nothing changes and no exception is raised, so the caller gets no signal that the record
      // was absent.
      __updateAdapterOfSportRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE statement; the outer finally returns it even when the
    // delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    try {
      // The nesting fixes the order: acquire, begin, delete, end, release. The release still
      // happens if beginTransaction or the delete throws.
      __db.beginTransaction();
      try {
        // The returned count of deleted rows is ignored; an empty table simply deletes zero rows
        // without error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public SportRecord findByStartTime(String uid, long startTime) {
    // LIMIT 1 together with moveToFirst below returns at most one record. If several rows share
    // this uid and startTime, the query has no ORDER BY, so which row comes back is not fixed.
    final String _sql = "SELECT * FROM SportRecord WHERE uid = ? AND startTime = ? LIMIT 1";
    // Borrows a pooled query object with two argument slots; the finally block releases it after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null uid binds NULL, and uid = NULL is never true in SQL, so the query then finds no row
    // and the method returns null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread; the null argument means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. A missing column throws
      // IllegalArgumentException, so the table schema and these names must agree.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final SportRecord _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new SportRecord();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final byte _tmpType;
        // type is read as a short and narrowed to byte, which keeps only the low eight bits. A
        // stored 300 becomes 44 and a stored 200 becomes -56, while values from -128 to 127 come
        // back unchanged; internal and version are narrowed the same way.
        _tmpType = (byte)_cursor.getShort(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final byte _tmpInternal;
        _tmpInternal = (byte)_cursor.getShort(_cursorIndexOfInternal);
        _result.setInternal(_tmpInternal);
        final byte _tmpVersion;
        _tmpVersion = (byte)_cursor.getShort(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final byte[] _tmpReserve;
        // A NULL BLOB becomes a null array, not an empty one, matching how bind stores a null
        // array.
        if (_cursor.isNull(_cursorIndexOfReserve)) {
          _tmpReserve = null;
        } else {
          _tmpReserve = _cursor.getBlob(_cursorIndexOfReserve);
        }
        _result.setReserve(_tmpReserve);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpStopTime;
        _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
        _result.setStopTime(_tmpStopTime);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final int _tmpKcal;
        _tmpKcal = _cursor.getInt(_cursorIndexOfKcal);
        _result.setKcal(_tmpKcal);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _result.setStep(_tmpStep);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _result.setRecoveryTime(_tmpRecoveryTime);
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        // Any nonzero stored value reads as true, not only 1.
        _tmpSync = _tmp != 0;
        _result.setSync(_tmpSync);
        final byte[] _tmpDatum;
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmpDatum = null;
        } else {
          _tmpDatum = _cursor.getBlob(_cursorIndexOfDatum);
        }
        _result.setData(_tmpDatum);
      } else {
        _result = null;
      }
      // The result is null when no row matched.
      return _result;
    } finally {
      // Runs on every exit, including exceptions thrown during mapping, so the cursor is closed
      // and the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query, binding and row mapping as findByStartTime and returns the same result:
   * the matching record, or null when none exists.
   */
  @Override
  public SportRecord hasRead(String uid, long startTime) {
    final String _sql = "SELECT * FROM SportRecord WHERE uid = ? AND startTime = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null uid gives no match and a null result, as in findByStartTime.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final SportRecord _result;
      // Same field-by-field copy as findByStartTime: a byte narrowing for type, internal and
      // version, null for NULL text or BLOBs, and nonzero sync as true.
      if(_cursor.moveToFirst()) {
        _result = new SportRecord();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final byte _tmpType;
        _tmpType = (byte)_cursor.getShort(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final byte _tmpInternal;
        _tmpInternal = (byte)_cursor.getShort(_cursorIndexOfInternal);
        _result.setInternal(_tmpInternal);
        final byte _tmpVersion;
        _tmpVersion = (byte)_cursor.getShort(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final byte[] _tmpReserve;
        if (_cursor.isNull(_cursorIndexOfReserve)) {
          _tmpReserve = null;
        } else {
          _tmpReserve = _cursor.getBlob(_cursorIndexOfReserve);
        }
        _result.setReserve(_tmpReserve);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpStopTime;
        _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
        _result.setStopTime(_tmpStopTime);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final int _tmpKcal;
        _tmpKcal = _cursor.getInt(_cursorIndexOfKcal);
        _result.setKcal(_tmpKcal);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _result.setStep(_tmpStep);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _result.setRecoveryTime(_tmpRecoveryTime);
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _result.setSync(_tmpSync);
        final byte[] _tmpDatum;
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmpDatum = null;
        } else {
          _tmpDatum = _cursor.getBlob(_cursorIndexOfDatum);
        }
        _result.setData(_tmpDatum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every row of the table, for all uids, into memory at once. The order is not guaranteed
   * because the query has no ORDER BY, and an empty table gives an empty list.
   */
  @Override
  public List<SportRecord> getAll() {
    final String _sql = "SELECT * FROM SportRecord  ";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Presizes the list to the cursor's row count so adding the rows never has to grow it.
      final List<SportRecord> _result = new ArrayList<SportRecord>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does not run
      // at all for an empty result.
      while(_cursor.moveToNext()) {
        final SportRecord _item;
        _item = new SportRecord();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final byte _tmpType;
        _tmpType = (byte)_cursor.getShort(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final byte _tmpInternal;
        _tmpInternal = (byte)_cursor.getShort(_cursorIndexOfInternal);
        _item.setInternal(_tmpInternal);
        final byte _tmpVersion;
        _tmpVersion = (byte)_cursor.getShort(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final byte[] _tmpReserve;
        if (_cursor.isNull(_cursorIndexOfReserve)) {
          _tmpReserve = null;
        } else {
          _tmpReserve = _cursor.getBlob(_cursorIndexOfReserve);
        }
        _item.setReserve(_tmpReserve);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpStopTime;
        _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
        _item.setStopTime(_tmpStopTime);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpKcal;
        _tmpKcal = _cursor.getInt(_cursorIndexOfKcal);
        _item.setKcal(_tmpKcal);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _item.setSync(_tmpSync);
        final byte[] _tmpDatum;
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmpDatum = null;
        } else {
          _tmpDatum = _cursor.getBlob(_cursorIndexOfDatum);
        }
        _item.setData(_tmpDatum);
        // Each row gets its own SportRecord, so the returned items share no state with one
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all records of one uid whose sync column equals the given flag, in no guaranteed
   * order; the list is empty when none match.
   */
  @Override
  public List<SportRecord> findBySync(String uid, boolean sync) {
    final String _sql = "SELECT * FROM SportRecord WHERE uid = ? AND sync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    final int _tmp;
    // Encodes the flag as insert does, as 1 or 0. The comparison is exact, so a row holding
    // another nonzero value reads back as true yet matches neither sync = 1 nor sync = 0.
    _tmp = sync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<SportRecord> _result = new ArrayList<SportRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SportRecord _item;
        _item = new SportRecord();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final byte _tmpType;
        _tmpType = (byte)_cursor.getShort(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final byte _tmpInternal;
        _tmpInternal = (byte)_cursor.getShort(_cursorIndexOfInternal);
        _item.setInternal(_tmpInternal);
        final byte _tmpVersion;
        _tmpVersion = (byte)_cursor.getShort(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final byte[] _tmpReserve;
        if (_cursor.isNull(_cursorIndexOfReserve)) {
          _tmpReserve = null;
        } else {
          _tmpReserve = _cursor.getBlob(_cursorIndexOfReserve);
        }
        _item.setReserve(_tmpReserve);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpStopTime;
        _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
        _item.setStopTime(_tmpStopTime);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpKcal;
        _tmpKcal = _cursor.getInt(_cursorIndexOfKcal);
        _item.setKcal(_tmpKcal);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final boolean _tmpSync;
        // Named _tmp_1 because _tmp already holds the bound argument in this method.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp_1 != 0;
        _item.setSync(_tmpSync);
        final byte[] _tmpDatum;
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmpDatum = null;
        } else {
          _tmpDatum = _cursor.getBlob(_cursorIndexOfDatum);
        }
        _item.setData(_tmpDatum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the record of one uid with the highest startTime, skipping rows whose type or
   * startTime is zero or negative; the result is null when no row qualifies.
   */
  @Override
  public SportRecord getLastData(String uid) {
    // For example, rows with startTimes 500, 900 and 0 give the one at 900, because the 0 row is
    // excluded before ordering. A row whose type byte is stored as -1 is also skipped. When two
    // rows tie on the highest startTime, which one is returned is not fixed.
    final String _sql = "SELECT * FROM SportRecord WHERE uid =? AND type > 0 "
        + " AND startTime > 0 " + " ORDER BY startTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid matches no row, so the result is then null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final SportRecord _result;
      // At most one row comes back because of LIMIT 1, so only the first position is read.
      if(_cursor.moveToFirst()) {
        _result = new SportRecord();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final byte _tmpType;
        _tmpType = (byte)_cursor.getShort(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final byte _tmpInternal;
        _tmpInternal = (byte)_cursor.getShort(_cursorIndexOfInternal);
        _result.setInternal(_tmpInternal);
        final byte _tmpVersion;
        _tmpVersion = (byte)_cursor.getShort(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final byte[] _tmpReserve;
        if (_cursor.isNull(_cursorIndexOfReserve)) {
          _tmpReserve = null;
        } else {
          _tmpReserve = _cursor.getBlob(_cursorIndexOfReserve);
        }
        _result.setReserve(_tmpReserve);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpStopTime;
        _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
        _result.setStopTime(_tmpStopTime);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final int _tmpKcal;
        _tmpKcal = _cursor.getInt(_cursorIndexOfKcal);
        _result.setKcal(_tmpKcal);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _result.setStep(_tmpStep);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _result.setRecoveryTime(_tmpRecoveryTime);
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _result.setSync(_tmpSync);
        final byte[] _tmpDatum;
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmpDatum = null;
        } else {
          _tmpDatum = _cursor.getBlob(_cursorIndexOfDatum);
        }
        _result.setData(_tmpDatum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same query as getLastData but returns LiveData. The query runs off the calling thread
   * while the LiveData is observed, and runs again after each change Room reports for the
   * SportRecord table. As a result, insert, update and clean all lead to a refreshed value.
   */
  @Override
  public LiveData<SportRecord> getLastLiveData(String uid) {
    final String _sql = "SELECT * FROM SportRecord WHERE uid =? AND type > 0 "
        + " AND startTime > 0 " + " ORDER BY startTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      // The uid is bound once here and stays fixed for every later run of this LiveData; a null
      // uid makes every run emit null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The table array lists what triggers a re-run; false means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SportRecord"}, false, new Callable<SportRecord>() {
      @Override
      public SportRecord call() throws Exception {
        // Reuses the statement bound above on every run instead of acquiring a new one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final SportRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new SportRecord();
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result.setUid(_tmpUid);
            final byte _tmpType;
            _tmpType = (byte)_cursor.getShort(_cursorIndexOfType);
            _result.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final byte _tmpInternal;
            _tmpInternal = (byte)_cursor.getShort(_cursorIndexOfInternal);
            _result.setInternal(_tmpInternal);
            final byte _tmpVersion;
            _tmpVersion = (byte)_cursor.getShort(_cursorIndexOfVersion);
            _result.setVersion(_tmpVersion);
            final byte[] _tmpReserve;
            if (_cursor.isNull(_cursorIndexOfReserve)) {
              _tmpReserve = null;
            } else {
              _tmpReserve = _cursor.getBlob(_cursorIndexOfReserve);
            }
            _result.setReserve(_tmpReserve);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final long _tmpStopTime;
            _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
            _result.setStopTime(_tmpStopTime);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _result.setDistance(_tmpDistance);
            final int _tmpKcal;
            _tmpKcal = _cursor.getInt(_cursorIndexOfKcal);
            _result.setKcal(_tmpKcal);
            final int _tmpStep;
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
            _result.setStep(_tmpStep);
            final int _tmpRecoveryTime;
            _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
            _result.setRecoveryTime(_tmpRecoveryTime);
            final boolean _tmpSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp != 0;
            _result.setSync(_tmpSync);
            final byte[] _tmpDatum;
            if (_cursor.isNull(_cursorIndexOfDatum)) {
              _tmpDatum = null;
            } else {
              _tmpDatum = _cursor.getBlob(_cursorIndexOfDatum);
            }
            _result.setData(_tmpDatum);
          } else {
            _result = null;
          }
          // Observers receive null when no qualifying row exists, for example after clean empties
          // the table.
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the query object must remain
          // available for later re-runs.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected, because each
      // invalidation runs the callable again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one page of a uid's records, newest startTime first, skipping rows whose type is zero
   * or negative. Unlike getLastData, it keeps rows whose startTime is zero or negative.
   */
  @Override
  public List<SportRecord> selectByPage(String uid, int pageSize, int offset) {
    // For example, pageSize 20 and offset 40 skip the 40 newest qualifying rows and return the
    // next 20, or fewer on the last page, and an empty list past the end. SQLite treats a negative
    // LIMIT as no limit, so pageSize -1 returns every remaining row.
    final String _sql = "SELECT * FROM SportRecord WHERE uid =? AND type > 0 "
        + " ORDER BY startTime DESC " + " limit ? offset? " ;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    // offset counts rows, not pages: with 20 rows per page and pages counted from 1, page 3 starts
    // at offset 40.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfRecoveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recoveryTime");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfDatum = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Rows are added in the cursor's order, which keeps the newest-first ordering of the query.
      final List<SportRecord> _result = new ArrayList<SportRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SportRecord _item;
        _item = new SportRecord();
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final byte _tmpType;
        _tmpType = (byte)_cursor.getShort(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final byte _tmpInternal;
        _tmpInternal = (byte)_cursor.getShort(_cursorIndexOfInternal);
        _item.setInternal(_tmpInternal);
        final byte _tmpVersion;
        _tmpVersion = (byte)_cursor.getShort(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final byte[] _tmpReserve;
        if (_cursor.isNull(_cursorIndexOfReserve)) {
          _tmpReserve = null;
        } else {
          _tmpReserve = _cursor.getBlob(_cursorIndexOfReserve);
        }
        _item.setReserve(_tmpReserve);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpStopTime;
        _tmpStopTime = _cursor.getLong(_cursorIndexOfStopTime);
        _item.setStopTime(_tmpStopTime);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpKcal;
        _tmpKcal = _cursor.getInt(_cursorIndexOfKcal);
        _item.setKcal(_tmpKcal);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpRecoveryTime;
        _tmpRecoveryTime = _cursor.getInt(_cursorIndexOfRecoveryTime);
        _item.setRecoveryTime(_tmpRecoveryTime);
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _item.setSync(_tmpSync);
        final byte[] _tmpDatum;
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmpDatum = null;
        } else {
          _tmpDatum = _cursor.getBlob(_cursorIndexOfDatum);
        }
        _item.setData(_tmpDatum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converters are used: every column maps to a primitive, a
   * String or a byte array, which the binding and mapping code handle directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
