/*
 * Implements TasksDao on the RoomDatabase. Writes bind each Tasks field to a placeholder of a
 * fixed SQL statement and run inside their own transaction. Deletes reuse shared statements that
 * are acquired and released around each call. Reads bind their argument into a RoomSQLiteQuery and
 * turn the cursor into Tasks objects through __readTasks. getTasksDate alone returns LiveData,
 * which runs its query again whenever the Tasks table changes, and getIds hands back the raw
 * cursor.
 */
package com.drabevik.concito;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class TasksDao_Impl implements TasksDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTasks;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTasks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataT3;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TasksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTasks = new EntityInsertionAdapter<Tasks>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the next rowid; any other id is
        // kept, and OR ABORT makes an id already in use fail the insert.
        return "INSERT OR ABORT INTO `Tasks`(`id`,`tittle`,`date`,`quarter`,`quarterTo`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tasks value) {
        stmt.bindLong(1, value.getId());
        // bindString does not take null, so a missing title or date is bound as SQL NULL instead.
        if (value.getTittle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTittle());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        stmt.bindLong(4, value.getQuarter());
        stmt.bindLong(5, value.getQuarterTo());
      }
    };
    this.__updateAdapterOfTasks = new EntityDeletionOrUpdateAdapter<Tasks>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 6 is the WHERE id and placeholder 1 writes the same id back, so the row is
        // found by its id and keeps it; with no row of that id, nothing changes.
        return "UPDATE OR REPLACE `Tasks` SET `id` = ?,`tittle` = ?,`date` = ?,`quarter` = ?,`quarterTo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tasks value) {
        stmt.bindLong(1, value.getId());
        if (value.getTittle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTittle());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        stmt.bindLong(4, value.getQuarter());
        stmt.bindLong(5, value.getQuarterTo());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDataT3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE against an integer compares its text, so id 5 matches only the row with id 5, not
        // 15.
        final String _query = "DELETE FROM Tasks WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tasks";
        return _query;
      }
    };
  }

  @Override
  public long insertDataT3(Tasks tasks) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTasks.insertAndReturnId(tasks);
      // Without setTransactionSuccessful, the endTransaction in finally rolls the insert back, as
      // it does when the insert throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDataT3(Tasks tasks) {
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so a Tasks with no matching id returns with no sign
      // of it.
      __updateAdapterOfTasks.handle(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataT3(int id) {
    // The shared statement is taken before the transaction and returned in finally, so the next
    // call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataT3.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataT3.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Cursor getIds() {
    final String _sql = "SELECT * FROM Tasks ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open, newest id first; nothing here closes it, so the caller must.
    final Cursor _tmpResult = __db.query(_statement);
    return _tmpResult;
  }

  @Override
  public LiveData<List<Tasks>> getTasksDate(String date) {
    final String _sql = "SELECT * FROM Tasks WHERE date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, and LIKE NULL matches no row, so the result is empty; a date holding
    // % or _ would act as a pattern.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // The observer is made on the first compute and held weakly by the tracker, and any change to
    // Tasks invalidates the data and runs compute again. The statement stays acquired for the
    // LiveData's life and is released in finalize.
    return new ComputableLiveData<List<Tasks>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Tasks> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Tasks") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          return __readTasks(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Tasks tasksFind(int id) {
    final String _sql = "SELECT * FROM Tasks WHERE id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Tasks> _rows = __readTasks(_cursor);
      // No matching row gives null rather than an exception.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tasks> tasks(String date) {
    final String _sql = "SELECT * FROM Tasks WHERE date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      return __readTasks(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row of the cursor into an ArrayList, which the screens cast to.
   */
  private List<Tasks> __readTasks(Cursor _cursor) {
    // Columns are found once by name, so the mapping does not depend on the column order of SELECT
    // *; a missing column throws.
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfTittle = _cursor.getColumnIndexOrThrow("tittle");
    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
    final int _cursorIndexOfQuarter = _cursor.getColumnIndexOrThrow("quarter");
    final int _cursorIndexOfQuarterTo = _cursor.getColumnIndexOrThrow("quarterTo");
    final List<Tasks> _result = new ArrayList<Tasks>(_cursor.getCount());
    // A fresh cursor sits before its first row, so moveToNext visits every row; an empty result
    // gives an empty list.
    while(_cursor.moveToNext()) {
      final Tasks _item = new Tasks();
      _item.setId(_cursor.getInt(_cursorIndexOfId));
      _item.setTittle(_cursor.getString(_cursorIndexOfTittle));
      _item.setDate(_cursor.getString(_cursorIndexOfDate));
      _item.setQuarter(_cursor.getInt(_cursorIndexOfQuarter));
      _item.setQuarterTo(_cursor.getInt(_cursorIndexOfQuarterTo));
      _result.add(_item);
    }
    return _result;
  }
}
