/*
 * Stores and reads QuartersConfig rows (id, dayOfWeek, freeQuarterFrom, freeQuarterTo) in a
 * RoomDatabase through fixed SQL. Four statement objects are built once in the constructor and
 * shared by every call: an insert adapter, an update adapter and two reusable delete statements.
 * Each write runs in its own transaction, which is marked successful only after the statement
 * returns, so a thrown error ends the transaction without committing. The two plain reads bind
 * their argument, copy each cursor row into a new QuartersConfig and close the cursor and release
 * the query in finally. getAllData instead keeps its query alive and reruns it whenever the
 * QuartersConfig table changes.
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
public class QuartersConfigDao_Impl implements QuartersConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQuartersConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuartersConfig;

  // Both delete statements are compiled once and shared: each caller acquires, binds, runs and
  // then releases them, as deleteDataT1 and deleteAll do in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataT1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuartersConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuartersConfig = new EntityInsertionAdapter<QuartersConfig>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of the bound id when that id is 0, e.g. id 0 becomes
        // NULL and id 12 stays 12. OR ABORT makes a constraint conflict throw, which leaves
        // insertDataT1's transaction uncommitted.
        return "INSERT OR ABORT INTO `QuartersConfig`(`id`,`dayOfWeek`,`freeQuarterFrom`,`freeQuarterTo`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuartersConfig value) {
        stmt.bindLong(1, value.getId());
        if (value.getDayOfWeek() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDayOfWeek());
        }
        stmt.bindLong(3, value.getFreeQuarterFrom());
        stmt.bindLong(4, value.getFreeQuarterTo());
      }
    };
    this.__updateAdapterOfQuartersConfig = new EntityDeletionOrUpdateAdapter<QuartersConfig>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: slot 5 finds the row by its current id and slot 1 sets the key to
        // that same value, so an id matching no row changes nothing. OR REPLACE makes a
        // unique-constraint clash delete the rows in the way instead of failing.
        return "UPDATE OR REPLACE `QuartersConfig` SET `id` = ?,`dayOfWeek` = ?,`freeQuarterFrom` = ?,`freeQuarterTo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuartersConfig value) {
        stmt.bindLong(1, value.getId());
        if (value.getDayOfWeek() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDayOfWeek());
        }
        stmt.bindLong(3, value.getFreeQuarterFrom());
        stmt.bindLong(4, value.getFreeQuarterTo());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDataT1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE compares the id as text, so with no wildcard it matches only the equal id: 4
        // matches 4 but not 14 or 40.
        final String _query = "DELETE FROM QuartersConfig WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuartersConfig";
        return _query;
      }
    };
  }

  @Override
  public void insertDataT1(QuartersConfig t1) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuartersConfig.insert(t1);
      // Reached only if insert returns; on an exception endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDataT1(QuartersConfig t1) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQuartersConfig.handle(t1);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataT1(Integer id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataT1.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and id LIKE NULL is never true, so nothing is deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataT1.release(_stmt);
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
  public QuartersConfig quartersConfig(Integer id) {
    final String _sql = "SELECT * FROM QuartersConfig WHERE id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name, so the column order of SELECT * does not matter; a missing
      // column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDayOfWeek = _cursor.getColumnIndexOrThrow("dayOfWeek");
      final int _cursorIndexOfFreeQuarterFrom = _cursor.getColumnIndexOrThrow("freeQuarterFrom");
      final int _cursorIndexOfFreeQuarterTo = _cursor.getColumnIndexOrThrow("freeQuarterTo");
      final QuartersConfig _result;
      // Only the first matching row is read; a null or unmatched id returns null.
      if(_cursor.moveToFirst()) {
        _result = new QuartersConfig();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setDayOfWeek(_cursor.getString(_cursorIndexOfDayOfWeek));
        _result.setFreeQuarterFrom(_cursor.getInt(_cursorIndexOfFreeQuarterFrom));
        _result.setFreeQuarterTo(_cursor.getInt(_cursorIndexOfFreeQuarterTo));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<QuartersConfig>> getAllData(String dayOfWeek) {
    // dayOfWeek goes through LIKE, so % and _ in it act as wildcards and, by SQLite's default,
    // ASCII letters match case-insensitively: 'monday' also finds 'Monday'.
    final String _sql = "SELECT * FROM QuartersConfig WHERE dayOfWeek LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dayOfWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayOfWeek);
    }
    return new ComputableLiveData<List<QuartersConfig>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<QuartersConfig> compute() {
        // Created and registered on the first compute() only. The field keeps it reachable,
        // because addWeakObserver holds the observer only weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("QuartersConfig") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to QuartersConfig marks the data stale, and ComputableLiveData then
              // reruns compute() and posts the new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDayOfWeek = _cursor.getColumnIndexOrThrow("dayOfWeek");
          final int _cursorIndexOfFreeQuarterFrom = _cursor.getColumnIndexOrThrow("freeQuarterFrom");
          final int _cursorIndexOfFreeQuarterTo = _cursor.getColumnIndexOrThrow("freeQuarterTo");
          final List<QuartersConfig> _result = new ArrayList<QuartersConfig>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuartersConfig _item;
            _item = new QuartersConfig();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setDayOfWeek(_cursor.getString(_cursorIndexOfDayOfWeek));
            _item.setFreeQuarterFrom(_cursor.getInt(_cursorIndexOfFreeQuarterFrom));
            _item.setFreeQuarterTo(_cursor.getInt(_cursorIndexOfFreeQuarterTo));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run: the bound statement must survive for the next
          // recompute, so it is released in finalize instead.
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
  public List<QuartersConfig> quartersConfigFindByDay(String dayOfWeek) {
    // Same filter as getAllData, but it runs once on the calling thread and returns a plain list.
    final String _sql = "SELECT * FROM QuartersConfig WHERE dayOfWeek LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dayOfWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayOfWeek);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDayOfWeek = _cursor.getColumnIndexOrThrow("dayOfWeek");
      final int _cursorIndexOfFreeQuarterFrom = _cursor.getColumnIndexOrThrow("freeQuarterFrom");
      final int _cursorIndexOfFreeQuarterTo = _cursor.getColumnIndexOrThrow("freeQuarterTo");
      final List<QuartersConfig> _result = new ArrayList<QuartersConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuartersConfig _item;
        _item = new QuartersConfig();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDayOfWeek(_cursor.getString(_cursorIndexOfDayOfWeek));
        _item.setFreeQuarterFrom(_cursor.getInt(_cursorIndexOfFreeQuarterFrom));
        _item.setFreeQuarterTo(_cursor.getInt(_cursorIndexOfFreeQuarterTo));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
