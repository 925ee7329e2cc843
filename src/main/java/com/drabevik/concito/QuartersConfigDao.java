/*
 * Room data access for QuartersConfig rows. It reads rows by day, either as observable LiveData or
 * as a one-shot list, or reads one row by id, and it inserts, updates and deletes rows by id or
 * clears the table.
 */
package com.drabevik.concito;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface QuartersConfigDao {

    /**
     * LIKE with no wildcards behaves as a case-insensitive match for ASCII text in SQLite; a % or
     * _ in the argument would match as a pattern. The LiveData emits again whenever the table
     * changes.
     */
    @Query("SELECT * FROM QuartersConfig WHERE dayOfWeek LIKE :dayOfWeek ")
    LiveData<List<QuartersConfig>> getAllData(String dayOfWeek);

    /**
     * Runs synchronously and returns the list directly; Room rejects such calls on the main thread
     * unless that check is disabled.
     */
    @Query("SELECT * FROM QuartersConfig WHERE dayOfWeek LIKE :dayOfWeek ")
    List<QuartersConfig> quartersConfigFindByDay(String dayOfWeek);

    @Query("SELECT * FROM QuartersConfig WHERE id LIKE :id ")
    QuartersConfig quartersConfig(Integer id);


    @Insert
    void insertDataT1(QuartersConfig quartersConfig);

    /**
     * Finds the row to update by its primary key id.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateDataT1(QuartersConfig quartersConfig);

    @Query("DELETE FROM QuartersConfig WHERE id LIKE :id")
    void deleteDataT1(Integer id);

    @Query("DELETE FROM QuartersConfig")
    void deleteAll();
}
