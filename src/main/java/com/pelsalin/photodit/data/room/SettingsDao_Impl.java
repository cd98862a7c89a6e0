/*
 * Implements SettingsDao on the RoomDatabase passed to the constructor. The constructor prepares
 * reusable statements: adapters for whole-entity insert, delete and update, plus three shared
 * single-column UPDATEs. Each write method checks it is not inside a suspending transaction, runs
 * in its own transaction and stores booleans as 1 or 0. getSettingsEntity returns LiveData that
 * the invalidation tracker re-queries whenever settings_table changes, giving null when no row has
 * the id.
 */
package com.pelsalin.photodit.data.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  // The database that every statement and transaction here runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SettingsEntity> __insertionAdapterOfSettingsEntity;

  private final EntityDeletionOrUpdateAdapter<SettingsEntity> __deletionAdapterOfSettingsEntity;

  private final EntityDeletionOrUpdateAdapter<SettingsEntity> __updateAdapterOfSettingsEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShowRetouchTutorial;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShowEnhanceTutorial;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRateUsRequest;

  public SettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingsEntity = new EntityInsertionAdapter<SettingsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes inserting an id that already exists fail with a constraint error instead
        // of replacing the row.
        return "INSERT OR ABORT INTO `settings_table` (`id`,`night_mode`,`enable_notification`,`show_retouch_tutorial`,`show_enhance_tutorial`,`rate_us_aquired`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SettingsEntity entity) {
        // Bind positions follow the column list. With night mode on and notifications off,
        // positions 2 and 3 get 1 and 0.
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.isNight_mode() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.isEnable_notification() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.isShow_retouch_tutorial() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.isShow_enhance_tutorial() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4 = entity.isRate_us_aquired() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
      }
    };
    this.__deletionAdapterOfSettingsEntity = new EntityDeletionOrUpdateAdapter<SettingsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is bound, so deleting any entity with a matching id removes the row whatever
        // its other fields hold.
        return "DELETE FROM `settings_table` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SettingsEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSettingsEntity = new EntityDeletionOrUpdateAdapter<SettingsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are seven placeholders: six SET values, then the id again for WHERE. Because both
        // ids come from the same entity, an update rewrites the row in place and never changes its
        // key.
        return "UPDATE OR ABORT `settings_table` SET `id` = ?,`night_mode` = ?,`enable_notification` = ?,`show_retouch_tutorial` = ?,`show_enhance_tutorial` = ?,`rate_us_aquired` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SettingsEntity entity) {
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.isNight_mode() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.isEnable_notification() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.isShow_retouch_tutorial() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.isShow_enhance_tutorial() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4 = entity.isRate_us_aquired() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        statement.bindLong(7, entity.getId());
      }
    };
    // SharedSQLiteStatement compiles its query once and reuses it between acquire and release, so
    // repeated flag updates skip preparing the SQL again.
    this.__preparedStmtOfUpdateShowRetouchTutorial = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE settings_table SET show_retouch_tutorial = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShowEnhanceTutorial = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE settings_table SET show_enhance_tutorial = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRateUsRequest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE settings_table SET rate_us_aquired = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SettingsEntity settings) {
    // Rejects being called from inside a suspending transaction, where this blocking transaction
    // must not start.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfSettingsEntity.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SettingsEntity settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the entity's id in its own transaction. A missing id removes nothing.
      __deletionAdapterOfSettingsEntity.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SettingsEntity settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites all six columns of the row with the entity's id. A missing id changes nothing.
      __updateAdapterOfSettingsEntity.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateShowRetouchTutorial(final int id, final boolean status) {
    __db.assertNotSuspendingTransaction();
    // Values are bound in query order, status at 1 and id at 2. For example,
    // updateShowRetouchTutorial(1, false) runs SET show_retouch_tutorial = 0 WHERE id = 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShowRetouchTutorial.acquire();
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement is handed back for
      // reuse even when the update throws.
      __preparedStmtOfUpdateShowRetouchTutorial.release(_stmt);
    }
  }

  @Override
  public void updateShowEnhanceTutorial(final int id, final boolean status) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as the retouch flag, aimed at
    // show_enhance_tutorial.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShowEnhanceTutorial.acquire();
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShowEnhanceTutorial.release(_stmt);
    }
  }

  @Override
  public void updateRateUsRequest(final int id, final boolean status) {
    __db.assertNotSuspendingTransaction();
    // Same sequence again for rate_us_aquired, with status bound as 1 or 0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRateUsRequest.acquire();
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRateUsRequest.release(_stmt);
    }
  }

  @Override
  public LiveData<SettingsEntity> getSettingsEntity(final int indx) {
    final String _sql = "Select * FROM settings_table WHERE id = ?";
    // The query object is taken from Room's pool and keeps the bound id for as long as the
    // LiveData exists. Every refresh re-runs this same object, and it goes back to the pool only
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, indx);
    // The tracker watches settings_table, and false means the query is not wrapped in a
    // transaction. Each write to that table through this database re-runs call() in the background
    // and posts the new value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"settings_table"}, false, new Callable<SettingsEntity>() {
      @Override
      public SettingsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of columns from SELECT * doesn't matter. A
          // missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "night_mode");
          final int _cursorIndexOfEnableNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_notification");
          final int _cursorIndexOfShowRetouchTutorial = CursorUtil.getColumnIndexOrThrow(_cursor, "show_retouch_tutorial");
          final int _cursorIndexOfShowEnhanceTutorial = CursorUtil.getColumnIndexOrThrow(_cursor, "show_enhance_tutorial");
          final int _cursorIndexOfRateUsAquired = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_us_aquired");
          final SettingsEntity _result;
          // Only the first row is read, and the id is the primary key, so at most one row matches.
          // With no match the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpNight_mode;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNightMode);
            _tmpNight_mode = _tmp != 0;
            // The constructor takes only id and night_mode, so the other flags are set afterwards.
            // Any non-zero stored value reads as true.
            _result = new SettingsEntity(_tmpId,_tmpNight_mode);
            final boolean _tmpEnable_notification;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnableNotification);
            _tmpEnable_notification = _tmp_1 != 0;
            _result.setEnable_notification(_tmpEnable_notification);
            final boolean _tmpShow_retouch_tutorial;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowRetouchTutorial);
            _tmpShow_retouch_tutorial = _tmp_2 != 0;
            _result.setShow_retouch_tutorial(_tmpShow_retouch_tutorial);
            final boolean _tmpShow_enhance_tutorial;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowEnhanceTutorial);
            _tmpShow_enhance_tutorial = _tmp_3 != 0;
            _result.setShow_enhance_tutorial(_tmpShow_enhance_tutorial);
            final boolean _tmpRate_us_aquired;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRateUsAquired);
            _tmpRate_us_aquired = _tmp_4 != 0;
            _result.setRate_us_aquired(_tmpRate_us_aquired);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including when reading a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to int or boolean without a converter.
    return Collections.emptyList();
  }
}
