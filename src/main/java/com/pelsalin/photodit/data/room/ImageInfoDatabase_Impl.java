/*
 * Connects the abstract ImageInfoDatabase to SQLite through Room. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and checks the two tables at schema version 6, and
 * its onOpen stores the open database and starts change tracking. createInvalidationTracker
 * watches both tables so that observed queries refresh after writes. The DAO accessors each lazily
 * build one implementation that shares this database instance. getAutoMigrations supplies the
 * one-step upgrades Room runs, before schema validation, when an older file is opened.
 */
package com.pelsalin.photodit.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageInfoDatabase_Impl extends ImageInfoDatabase {
  // Cached DAO, built on the first call to imageInfoDao. It is volatile so that the accessor's
  // unlocked null check sees a fully built instance published by another thread.
  private volatile ImageInfoDao _imageInfoDao;

  // The same lazy, volatile cache, used by settingsDao.
  private volatile SettingsDao _settingsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The 6 given to the delegate is the schema version. The two strings after the delegate are
    // identity hashes that Room checks against the value stored in room_master_table on open, to
    // decide whether the file's schema is the expected one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Only id is NOT NULL here, so every other column may hold NULL. AUTOINCREMENT keeps ids
        // from being reused after deletes. Both dates are kept as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_uri` TEXT, `image_edity_type` TEXT, `image_parent_uri` TEXT, `image_parent_edit_type` TEXT, `parent_add_date` INTEGER, `add_date` INTEGER)");
        // id has no AUTOINCREMENT, so callers choose the key. The DEFAULT clauses fill the two
        // tutorial flags with 1 and the rate flag with 0 only when an insert or added column
        // leaves them out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings_table` (`id` INTEGER NOT NULL, `night_mode` INTEGER NOT NULL, `enable_notification` INTEGER NOT NULL, `show_retouch_tutorial` INTEGER NOT NULL DEFAULT 1, `show_enhance_tutorial` INTEGER NOT NULL DEFAULT 1, `rate_us_aquired` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at exactly one row, even
        // when createAllTables runs again after dropAllTables.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0445e3ed731f6da229478f764a77bf15')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. room_master_table stays and is rewritten by the
        // next createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `image_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `settings_table`");
        // mCallbacks holds the callbacks registered when the database was built and is null when
        // none were added. Each callback is told that the data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker prepares tracking on this
        // connection, and before the user callbacks run, so that both see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers so that they are not in the way while migrations
        // alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Builds the expected shape of image_info_table. Each Column holds name, type, not-null
        // flag, primary-key position and default, so id is (INTEGER, not null, position 1) and the
        // rest are nullable with no default. The next lines compare this with what TableInfo.read
        // finds in the file.
        final HashMap<String, TableInfo.Column> _columnsImageInfoTable = new HashMap<String, TableInfo.Column>(7);
        _columnsImageInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageInfoTable.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageInfoTable.put("image_edity_type", new TableInfo.Column("image_edity_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageInfoTable.put("image_parent_uri", new TableInfo.Column("image_parent_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageInfoTable.put("image_parent_edit_type", new TableInfo.Column("image_parent_edit_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageInfoTable.put("parent_add_date", new TableInfo.Column("parent_add_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageInfoTable.put("add_date", new TableInfo.Column("add_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageInfoTable = new TableInfo("image_info_table", _columnsImageInfoTable, _foreignKeysImageInfoTable, _indicesImageInfoTable);
        final TableInfo _existingImageInfoTable = TableInfo.read(_db, "image_info_table");
        if (!_infoImageInfoTable.equals(_existingImageInfoTable)) {
          // A false result stops the open with this message showing the expected and found table
          // side by side, rather than using a table that doesn't match the entity.
          return new RoomOpenHelper.ValidationResult(false, "image_info_table(com.pelsalin.photodit.data.room.ImageInfoEntity).\n"
                  + " Expected:\n" + _infoImageInfoTable + "\n"
                  + " Found:\n" + _existingImageInfoTable);
        }
        // The defaults "1", "1" and "0" here have to match the DEFAULT clauses in createAllTables.
        // Otherwise a newly created file would fail this check.
        final HashMap<String, TableInfo.Column> _columnsSettingsTable = new HashMap<String, TableInfo.Column>(6);
        _columnsSettingsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("night_mode", new TableInfo.Column("night_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("enable_notification", new TableInfo.Column("enable_notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("show_retouch_tutorial", new TableInfo.Column("show_retouch_tutorial", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("show_enhance_tutorial", new TableInfo.Column("show_enhance_tutorial", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("rate_us_aquired", new TableInfo.Column("rate_us_aquired", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsTable = new TableInfo("settings_table", _columnsSettingsTable, _foreignKeysSettingsTable, _indicesSettingsTable);
        final TableInfo _existingSettingsTable = TableInfo.read(_db, "settings_table");
        if (!_infoSettingsTable.equals(_existingSettingsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "settings_table(com.pelsalin.photodit.data.room.SettingsEntity).\n"
                  + " Expected:\n" + _infoSettingsTable + "\n"
                  + " Found:\n" + _existingSettingsTable);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0445e3ed731f6da229478f764a77bf15", "9f5c596511eb9baeec77b0ae79895425");
    // The helper comes from the configured factory, with the database file name and the callback
    // above. Nothing touches the file until a readable or writable database is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views. Only the two
    // named tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "image_info_table","settings_table");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread because the deletes, checkpoint and VACUUM are blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `image_info_table`");
      _db.execSQL("DELETE FROM `settings_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even if a delete throws. The checkpoint moves the
      // write-ahead log into the main file, and VACUUM runs only when no outer transaction is
      // still open, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. For SettingsDao
    // this list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ImageInfoDao.class, ImageInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because none of the auto-migrations needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // One migration per version step, from 1 up to the current version 6.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Room chains these steps to reach version 6, so a version 3 file runs 3_4, 4_5 and 5_6 in
    // turn.
    _autoMigrations.add(new ImageInfoDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new ImageInfoDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new ImageInfoDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new ImageInfoDatabase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new ImageInfoDatabase_AutoMigration_5_6_Impl());
    return _autoMigrations;
  }

  @Override
  public ImageInfoDao imageInfoDao() {
    // Double-checked locking: after creation, callers return without locking. The second null
    // check inside the lock stops two threads that both saw null from building two DAOs.
    if (_imageInfoDao != null) {
      return _imageInfoDao;
    } else {
      synchronized(this) {
        if(_imageInfoDao == null) {
          _imageInfoDao = new ImageInfoDao_Impl(this);
        }
        return _imageInfoDao;
      }
    }
  }

  @Override
  public SettingsDao settingsDao() {
    // Same double-checked pattern as imageInfoDao, guarding the settings DAO.
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }
}
