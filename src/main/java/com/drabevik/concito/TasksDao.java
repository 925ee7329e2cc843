/*
 * Room DAO for the Tasks table: reads by date string or id, plus insert, update and deletes.
 */
package com.drabevik.concito;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import java.util.List;

@Dao
public interface TasksDao {

    /**
     * Rows come back by highest id first, and the caller must close the Cursor.
     */
    @Query("SELECT * FROM Tasks ORDER BY id DESC")
    Cursor getIds();

    /**
     * With no % or _ in the argument, LIKE must match the whole date string, so it works as an
     * equality test (case-insensitive for ASCII in SQLite).
     */
    @Query("SELECT * FROM Tasks WHERE date LIKE :date")
    LiveData<List<Tasks>> getTasksDate(String date);

    /**
     * The id is compared as text, so 1 matches only the row with id 1 and not 12.
     */
    @Query("SELECT * FROM Tasks WHERE id LIKE :id ")
    Tasks tasksFind(int id);

    /**
     * Returns the id of the new row.
     */
    @Insert
    long insertDataT3(Tasks tasks);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateDataT3(Tasks tasks);

    /**
     * Uses the same whole-value LIKE match as tasksFind, so it deletes at most the row with
     * exactly that id.
     */
    @Query("DELETE FROM Tasks WHERE id LIKE :id")
    void deleteDataT3(int id);

    @Query("SELECT * FROM Tasks WHERE date LIKE :date")
    List<Tasks> tasks(String date);

    @Query("DELETE FROM Tasks")
    void deleteAll();

}
