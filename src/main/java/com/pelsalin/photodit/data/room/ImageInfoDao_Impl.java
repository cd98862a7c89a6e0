/*
 * Implements ImageInfoDao on top of Room's runtime classes. Each write binds its arguments to a
 * statement held by this instance, runs it inside a transaction, and releases the statement in
 * finally, so the statement is returned even when execution throws. The list query is wrapped in
 * LiveData that is tied to the invalidation tracker for image_info_table, so it runs again
 * whenever that table changes. The existence query runs once and returns its answer directly.
 * Dates are stored as longs through Converter.
 */
package com.pelsalin.photodit.data.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelsalin.photodit.data.room.converters.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageInfoDao_Impl implements ImageInfoDao {
  private final RoomDatabase __db;

  // Binds all seven columns from a single entity; only insert uses it.
  private final EntityInsertionAdapter<ImageInfoEntity> __insertionAdapterOfImageInfoEntity;

  // Holds the UPDATE used by update(); every acquire must be matched by a release.
  private final SharedSQLiteStatement __updateAdapterOfImageInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllImages;

  public ImageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageInfoEntity = new EntityInsertionAdapter<ImageInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. For example,
        // id 0 becomes NULL and gets a new key, while id 5 is inserted as 5 and aborts if it
        // conflicts.
        return "INSERT OR ABORT INTO `image_info_table` (`id`,`image_uri`,`image_edity_type`,`image_parent_uri`,`image_parent_edit_type`,`parent_add_date`,`add_date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageInfoEntity value) {
        // The id always gets a value and is never bound as NULL; nullif in the SQL decides whether
        // that value is used.
        stmt.bindLong(1, value.getId());
        // Each nullable string column is bound through bindNull for a Java null, so bindString
        // only ever receives non-null values.
        if (value.getImage_uri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage_uri());
        }
        if (value.getImage_edity_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage_edity_type());
        }
        if (value.getImage_parent_uri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage_parent_uri());
        }
        if (value.getImage_parent_edit_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage_parent_edit_type());
        }
        // Converter turns the Date into a Long, and a null result is stored as NULL.
        final Long _tmp = Converter.dateToTimestamp(value.getParent_add_date());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1 = Converter.dateToTimestamp(value.getAdd_date());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfImageInfoEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run uri, edit type, date, then id, which is why update binds the id
        // last, at index 4.
        final String _query = "UPDATE image_info_table SET image_uri = ?, image_edity_type = ?,add_date= ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_info_table WHERE image_uri = ? AND image_parent_uri = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_info_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ImageInfoEntity imageInfoEntity) {
    // Refuses to run from within a suspending (coroutine) transaction, because this call blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With ABORT, a conflict throws out of here, and endTransaction rolls the work back because
      // setTransactionSuccessful is never reached.
      long _result = __insertionAdapterOfImageInfoEntity.insertAndReturnId(imageInfoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure; if setTransactionSuccessful was not called, the work is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int id, final String image_uri, final String image_edity_type,
      final Date add_date) {
    __db.assertNotSuspendingTransaction();
    // The statement may be reused from an earlier call, so all four indices are bound again each
    // time before it runs.
    final SupportSQLiteStatement _stmt = __updateAdapterOfImageInfoEntity.acquire();
    int _argIndex = 1;
    if (image_uri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image_uri);
    }
    _argIndex = 2;
    if (image_edity_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image_edity_type);
    }
    _argIndex = 3;
    final Long _tmp = Converter.dateToTimestamp(add_date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    // The id is matched by the WHERE clause. An unknown id updates no rows and raises nothing,
    // because the count returned by executeUpdateDelete is ignored.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfImageInfoEntity.release(_stmt);
    }
  }

  @Override
  public void delete(final String current_child_uri, final String image_parent_uri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null argument is bound as NULL, and image_uri = NULL is never true in SQL, so a null in
    // either argument deletes nothing.
    if (current_child_uri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, current_child_uri);
    }
    _argIndex = 2;
    if (image_parent_uri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image_parent_uri);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAllImages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImages.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; observers of getAllImages are then notified and receive an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllImages.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ImageInfoEntity>> getAllImages() {
    final String _sql = "Select * FROM image_info_table ORDER BY add_date DESC";
    // The query has no bind arguments and is kept for the whole life of the LiveData; it is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable does not run inside a transaction. It runs again each time
    // image_info_table is invalidated while the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"image_info_table"}, false, new Callable<List<ImageInfoEntity>>() {
      @Override
      public List<ImageInfoEntity> call() throws Exception {
        // The cursor is not copied and has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name on every run and throw if a column is missing, so
          // a renamed column fails here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
          final int _cursorIndexOfImageEdityType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_edity_type");
          final int _cursorIndexOfImageParentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_parent_uri");
          final int _cursorIndexOfImageParentEditType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_parent_edit_type");
          final int _cursorIndexOfParentAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_add_date");
          final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "add_date");
          // Sized to the row count; a table with no rows gives an empty list, never null.
          final List<ImageInfoEntity> _result = new ArrayList<ImageInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpImage_uri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
              _tmpImage_uri = null;
            } else {
              _tmpImage_uri = _cursor.getString(_cursorIndexOfImageUri);
            }
            final String _tmpImage_edity_type;
            if (_cursor.isNull(_cursorIndexOfImageEdityType)) {
              _tmpImage_edity_type = null;
            } else {
              _tmpImage_edity_type = _cursor.getString(_cursorIndexOfImageEdityType);
            }
            final String _tmpImage_parent_uri;
            if (_cursor.isNull(_cursorIndexOfImageParentUri)) {
              _tmpImage_parent_uri = null;
            } else {
              _tmpImage_parent_uri = _cursor.getString(_cursorIndexOfImageParentUri);
            }
            final String _tmpImage_parent_edit_type;
            if (_cursor.isNull(_cursorIndexOfImageParentEditType)) {
              _tmpImage_parent_edit_type = null;
            } else {
              _tmpImage_parent_edit_type = _cursor.getString(_cursorIndexOfImageParentEditType);
            }
            final Date _tmpParent_add_date;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfParentAddDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfParentAddDate);
            }
            _tmpParent_add_date = Converter.fromTimestamp(_tmp);
            // Only five fields go through the constructor; id and add_date are set afterwards
            // through setters.
            final ImageInfoEntity _item = new ImageInfoEntity(_tmpImage_uri, _tmpImage_edity_type, _tmpImage_parent_uri, _tmpImage_parent_edit_type, _tmpParent_add_date);
            final int _tmpId;
            // The id is read with getInt and has no null check, so a NULL in that column would
            // come back as 0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpAdd_date;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAddDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfAddDate);
            }
            // When the column is NULL, fromTimestamp is handed null, and its own null handling
            // decides the resulting Date.
            _tmpAdd_date = Converter.fromTimestamp(_tmp_1);
            _item.setAdd_date(_tmpAdd_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Ties the release of the held query to garbage collection of the callable, because the
        // LiveData may run the query again at any time.
        _statement.release();
      }
    });
  }

  @Override
  public boolean existsAsParent(final String current_image_uri) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM image_info_table WHERE image_parent_uri = ?)";
    // One bind slot for the uri; the query is released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (current_image_uri == null) {
      // A null uri is bound as NULL, and = NULL never matches, so the answer is false.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, current_image_uri);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS yields a single row holding 0 or 1, and the else branch covers only an empty
      // cursor. For example, if one row has parent "a", existsAsParent("a") reads 1 and returns
      // true.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Converter is called statically, so no converter classes need to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
