/*
 * Implements IceTakDatabase for Room: it creates and validates the mission_table schema, tracks
 * changes to that table, clears it and hands out a single IceTakMissionDAO. createOpenHelper wires
 * a RoomOpenHelper delegate into the configured SQLite helper factory, and Room calls the
 * delegate's hooks when the database is created, opened or migrated. The table created in
 * createAllTables must match the one checked in onValidateSchema and the IceTakMission entity, or
 * opening fails.
 */
package com.galdetix.android.icet.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("all")
public final class IceTakDatabase_Impl extends IceTakDatabase {
  private volatile IceTakMissionDAO _iceTakMissionDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Three non-null text columns with id as the primary key, matching the @NonNull fields of
        // IceTakMission.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mission_table` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same hash string that is passed to RoomOpenHelper below; Room compares the
        // two on open to detect a schema that differs from this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '228d67f484016bfd442e16a7ebff5bdc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration, so every stored mission is lost; registered callbacks
        // are told after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `mission_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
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
        // Keeps the handle and starts the invalidation tracker before the registered callbacks
        // run, so those callbacks already see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table: id has primary-key position 1, while name and json have 0
        // because they are not part of the key; there are no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsNew = new HashMap<String, TableInfo.Column>(3);
        _columnsNew.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNew.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNew.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNew = new TableInfo("mission_table", _columnsNew, _foreignKeysNew, _indicesNew);
        final TableInfo _existingMissionTable = TableInfo.read(_db, "mission_table");
        // Any difference in columns, types, nullability, key or indices fails validation, and the
        // message carries both table descriptions.
        if (!_infoNew.equals(_existingMissionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mission_table(com.galdetix.android.icet.data.room.IceTakMission).\n"
                  + " Expected:\n" + _infoNew + "\n"
                  + " Found:\n" + _existingMissionTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "228d67f484016bfd442e16a7ebff5bdc", "d115e06dadc66f3f8dd2ef4b1790d5fd");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so only mission_table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mission_table");
  }

  @Override
  public void clearAllTables() {
    // Room forbids this call on the main thread and throws there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mission_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IceTakMissionDAO missionDao() {
    // The volatile field is read without a lock on the fast path, and the synchronized recheck
    // stops two threads from each building a DAO.
    if (_iceTakMissionDAO != null) {
      return _iceTakMissionDAO;
    } else {
      synchronized(this) {
        if(_iceTakMissionDAO == null) {
          _iceTakMissionDAO = new IceTakMissionDAO_Impl(this);
        }
        return _iceTakMissionDAO;
      }
    }
  }
}
