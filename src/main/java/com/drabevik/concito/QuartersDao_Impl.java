/*
 * Stores and reads Quarters rows (id, date, title) in a RoomDatabase. The constructor builds one
 * insert adapter, one update adapter and two reusable delete statements, and each write runs in
 * its own transaction, committed only if the statement returns. Reads copy cursor rows into new
 * Quarters objects: quartersFind returns one row or null, and quarters filters by date. getAllData
 * and getData both list every row in ascending id order; the first is LiveData that reruns on each
 * change to Quarters, the second runs once.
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
public class QuartersDao_Impl implements QuartersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQuarters;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuarters;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataT2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuartersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuarters = new EntityInsertionAdapter<Quarters>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL by nullif(?, 0) and any other id is inserted as given; a
        // conflict aborts the statement with an exception.
        return "INSERT OR ABORT INTO `Quarters`(`id`,`date`,`title`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quarters value) {
        stmt.bindLong(1, value.getId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    this.__updateAdapterOfQuarters = new EntityDeletionOrUpdateAdapter<Quarters>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 and 4 both carry the id: the row to change is found by its current id and its
        // key is set to that same value; OR REPLACE removes other rows that would clash with the
        // new values.
        return "UPDATE OR REPLACE `Quarters` SET `id` = ?,`date` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quarters value) {
        stmt.bindLong(1, value.getId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDataT2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Quarters WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Quarters";
        return _query;
      }
    };
  }

  @Override
  public void insertDataT2(Quarters quarters) {
    __db.beginTransaction();
    try {
      // A thrown conflict skips setTransactionSuccessful, so endTransaction in finally rolls the
      // insert back.
      __insertionAdapterOfQuarters.insert(quarters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDataT2(Quarters quarters) {
    __db.beginTransaction();
    try {
      // handle's count of updated rows is discarded; an id that matches no row updates nothing and
      // raises no error.
      __updateAdapterOfQuarters.handle(quarters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataT2(int id) {
    // Acquired before the transaction and released after it in finally, so the shared statement
    // goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataT2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // id is a primitive int, so there is no null branch; LIKE compares text, so 3 deletes the
      // row with id 3 but not 13 or 30.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataT2.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every Quarters row in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Quarters quartersFind(int id) {
    final String _sql = "SELECT * FROM Quarters WHERE id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final Quarters _result;
      // Only the first row is read; an unknown id returns null.
      if(_cursor.moveToFirst()) {
        _result = new Quarters();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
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
  public List<Quarters> quarters(String date) {
    // Unlike the id filters, date is text, so % and _ in it act as wildcards, and a null date
    // matches no row because LIKE NULL is never true.
    final String _sql = "SELECT * FROM Quarters WHERE date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      // Sized from the cursor count; no match gives an empty list, not null.
      final List<Quarters> _result = new ArrayList<Quarters>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quarters _item;
        _item = new Quarters();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Quarters>> getAllData() {
    final String _sql = "SELECT * FROM Quarters ORDER BY id ASC";
    // No arguments, so the statement is ready here and reused by every compute().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Quarters>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Quarters> compute() {
        // Registered on the first compute() only; the field keeps a strong reference because the
        // tracker holds the observer weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Quarters") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A change to the Quarters table marks this data stale, so ComputableLiveData reruns
              // the query and posts a new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final List<Quarters> _result = new ArrayList<Quarters>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Quarters _item;
            _item = new Quarters();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setDate(_cursor.getString(_cursorIndexOfDate));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here because later recomputes reuse it; finalize
          // releases it once this object is collected.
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
  public List<Quarters> getData() {
    // Same query as getAllData, but run once on the calling thread, with the statement released
    // straight after.
    final String _sql = "SELECT * FROM Quarters ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final List<Quarters> _result = new ArrayList<Quarters>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quarters _item;
        _item = new Quarters();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
