/*
 * Implements the app's Room database at schema version 2 over three tables: Quarters,
 * QuartersConfig and Tasks. createOpenHelper wires a RoomOpenHelper delegate that creates or drops
 * the tables and, after a migration, checks that each table's real columns match the expected
 * ones. On open, the delegate hands the database to the invalidation tracker and to any registered
 * callbacks. clearAllTables empties all three tables in one transaction. Each of the three
 * accessor methods lazily builds one DAO bound to this database and returns that same instance on
 * later calls.
 */
package com.drabevik.concito;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its accessor first runs. Being volatile lets the accessor's
   * unlocked first read see an instance that another thread has fully built.
   */
  private volatile QuartersConfigDao _quartersConfigDao;

  private volatile QuartersDao _quartersDao;

  private volatile TasksDao _tasksDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version handed to the SQLite open helper callback. A file at a lower
    // version goes through migration and then validateMigration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names and types here must stay in step with the expected maps in
        // validateMigration, or a database created by this code fails that check after its next
        // migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quarters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `title` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuartersConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dayOfWeek` TEXT, `freeQuarterFrom` INTEGER NOT NULL, `freeQuarterTo` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tittle` TEXT, `date` TEXT, `quarter` INTEGER NOT NULL, `quarterTo` INTEGER NOT NULL)");
        // room_master_table keeps one row, id 42, holding the schema's identity hash, and INSERT
        // OR REPLACE overwrites that row rather than adding a second. The same hash string is
        // passed to RoomOpenHelper below, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a4402bc82a32d81e7363f2f442266c06\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Quarters`");
        _db.execSQL("DROP TABLE IF EXISTS `QuartersConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `Tasks`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the invalidation tracker and the callbacks run against the
        // database that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column is given as name, type, whether it is NOT NULL, and its position in
        // the primary key. A position of 1 marks id as the only key column, and 0 means the column
        // is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsQuarters = new HashMap<String, TableInfo.Column>(3);
        _columnsQuarters.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuarters.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsQuarters.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuarters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuarters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuarters = new TableInfo("Quarters", _columnsQuarters, _foreignKeysQuarters, _indicesQuarters);
        // The real schema is read from the file and compared whole. Any difference, such as a
        // missing column or changed nullability, throws with both versions in the message, so the
        // database is not used with a mismatched table.
        final TableInfo _existingQuarters = TableInfo.read(_db, "Quarters");
        if (! _infoQuarters.equals(_existingQuarters)) {
          throw new IllegalStateException("Migration didn't properly handle Quarters(com.drabevik.concito.Quarters).\n"
                  + " Expected:\n" + _infoQuarters + "\n"
                  + " Found:\n" + _existingQuarters);
        }
        final HashMap<String, TableInfo.Column> _columnsQuartersConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsQuartersConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuartersConfig.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "TEXT", false, 0));
        _columnsQuartersConfig.put("freeQuarterFrom", new TableInfo.Column("freeQuarterFrom", "INTEGER", true, 0));
        _columnsQuartersConfig.put("freeQuarterTo", new TableInfo.Column("freeQuarterTo", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuartersConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuartersConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuartersConfig = new TableInfo("QuartersConfig", _columnsQuartersConfig, _foreignKeysQuartersConfig, _indicesQuartersConfig);
        final TableInfo _existingQuartersConfig = TableInfo.read(_db, "QuartersConfig");
        if (! _infoQuartersConfig.equals(_existingQuartersConfig)) {
          throw new IllegalStateException("Migration didn't properly handle QuartersConfig(com.drabevik.concito.QuartersConfig).\n"
                  + " Expected:\n" + _infoQuartersConfig + "\n"
                  + " Found:\n" + _existingQuartersConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(5);
        _columnsTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTasks.put("tittle", new TableInfo.Column("tittle", "TEXT", false, 0));
        _columnsTasks.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsTasks.put("quarter", new TableInfo.Column("quarter", "INTEGER", true, 0));
        _columnsTasks.put("quarterTo", new TableInfo.Column("quarterTo", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("Tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(_db, "Tasks");
        if (! _infoTasks.equals(_existingTasks)) {
          throw new IllegalStateException("Migration didn't properly handle Tasks(com.drabevik.concito.Tasks).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
      }
    }, "a4402bc82a32d81e7363f2f442266c06", "37903b442ddcaf30836991f62555caaa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker reports changes to observers only for the tables named here.
    return new InvalidationTracker(this, "Quarters","QuartersConfig","Tasks");
  }

  @Override
  public void clearAllTables() {
    // Deletion must not run on the main thread; this call fails there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Quarters`");
      _db.execSQL("DELETE FROM `QuartersConfig`");
      _db.execSQL("DELETE FROM `Tasks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, the write-ahead log is fully checkpointed and the file is
      // vacuumed to give back freed space. VACUUM runs only when no enclosing transaction is still
      // open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuartersConfigDao quartersConfigModel() {
    // Double-checked lazy creation: the common case returns without locking, and the second null
    // check under the lock makes sure two racing threads still create only one
    // QuartersConfigDao_Impl.
    if (_quartersConfigDao != null) {
      return _quartersConfigDao;
    } else {
      synchronized(this) {
        if(_quartersConfigDao == null) {
          _quartersConfigDao = new QuartersConfigDao_Impl(this);
        }
        return _quartersConfigDao;
      }
    }
  }

  @Override
  public QuartersDao quartersModel() {
    if (_quartersDao != null) {
      return _quartersDao;
    } else {
      synchronized(this) {
        if(_quartersDao == null) {
          _quartersDao = new QuartersDao_Impl(this);
        }
        return _quartersDao;
      }
    }
  }

  @Override
  public TasksDao tasksModel() {
    if (_tasksDao != null) {
      return _tasksDao;
    } else {
      synchronized(this) {
        if(_tasksDao == null) {
          _tasksDao = new TasksDao_Impl(this);
        }
        return _tasksDao;
      }
    }
  }
}
