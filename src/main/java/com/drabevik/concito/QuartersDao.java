/*
 * Declares the Quarters table operations that QuartersDao_Impl carries out: insert,
 * replace-on-conflict update, deletes, lookups by id and by date, and a full list ordered by id,
 * both as LiveData and as a plain List.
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
public interface QuartersDao {
    @Insert
    void insertDataT2(Quarters quarters);
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateDataT2(Quarters quarters);
    @Query("DELETE FROM Quarters WHERE id LIKE :id")
    void deleteDataT2(int id);
    @Query("DELETE FROM Quarters")
    void deleteAll();
    @Query("SELECT * FROM Quarters WHERE id LIKE :id ")
    Quarters quartersFind(int id);
    /**
     * % and _ in date act as wildcards.
     */
    @Query("SELECT * FROM Quarters WHERE date LIKE :date")
    List<Quarters> quarters(String date);
    @Query("SELECT * FROM Quarters ORDER BY id ASC")
    LiveData<List<Quarters>> getAllData();
    @Query("SELECT * FROM Quarters ORDER BY id ASC")
    List<Quarters> getData();
}
