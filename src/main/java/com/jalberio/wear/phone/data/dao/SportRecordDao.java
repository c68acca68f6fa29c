/*
 * Declares Room queries on SportRecord rows. Every query except clean and getAll is limited to one
 * uid. insert replaces any row with the same uid and startTime, the entity's key, so saving the
 * same workout twice leaves one row.
 */
package com.jalberio.wear.phone.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalberio.wear.phone.data.entity.SportRecord;

import java.util.List;

/**
 * Room DAO of the SportRecord table; SportRecordDao_Impl is its generated implementation.
 */
@Dao
public interface SportRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SportRecord record);

    @Update
    void update(SportRecord record);

    @Query("DELETE FROM SportRecord ")
    void clean();

    /**
     * Matches on the full primary key, so it returns at most that row, or null when there is none.
     * hasRead runs the same query.
     */
    @Query("SELECT * FROM SportRecord WHERE uid = :uid AND startTime = :startTime LIMIT 1")
    SportRecord findByStartTime(String uid, long startTime);

    @Query("SELECT * FROM SportRecord WHERE uid = :uid AND startTime = :startTime LIMIT 1")
    SportRecord hasRead(String uid, long startTime);

    @Query("SELECT * FROM SportRecord  ")
    List<SportRecord> getAll();

    @Query("SELECT * FROM SportRecord WHERE uid = :uid AND sync = :sync")
    List<SportRecord> findBySync(String uid, boolean sync);

    /**
     * Rows whose type or startTime is 0 or below are skipped. Sorting newest first with LIMIT 1
     * returns the latest workout, or null.
     */
    @Query("SELECT * FROM SportRecord WHERE uid =:uid AND type > 0 "
            + " AND startTime > 0 " + " ORDER BY startTime DESC LIMIT 1")
    SportRecord getLastData(String uid);

    /**
     * Room's LiveData reruns this query whenever the SportRecord table changes and emits the new
     * latest row.
     */
    @Query("SELECT * FROM SportRecord WHERE uid =:uid AND type > 0 "
            + " AND startTime > 0 " + " ORDER BY startTime DESC LIMIT 1")
    LiveData<SportRecord> getLastLiveData(String uid);

    /**
     * offset counts rows, not pages. Example: the third page of 20 needs offset 40.
     */
    @Query("SELECT * FROM SportRecord WHERE uid =:uid AND type > 0 "
            + " ORDER BY startTime DESC " + " limit :pageSize offset :offset ")
    List<SportRecord> selectByPage(String uid, int pageSize, int offset);
}
