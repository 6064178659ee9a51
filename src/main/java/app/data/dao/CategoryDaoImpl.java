/*
 * Caches Channel rows in the category table and reads them back through RxJava types. Inserts bind
 * eight fields with INSERT OR REPLACE, and the last-update Date becomes a Long through a
 * DateConverter owned by the instance; reads turn that Long back into a Date with the same
 * converter. updateEnabled sets is_favorite for one id and clear empties the table, each running a
 * shared statement in a transaction that rolls back if the statement throws. observeByKey yields
 * at most one Channel through a Maybe, while getAll lists every row through a Single that rebuilds
 * the list on each subscription.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.date.DateConverter;
import app.entity.Channel;

import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements SettingDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Channel> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Channel> deleteAdapter;

  private final SharedSQLiteStatement updateFavoriteStatement;

  private final SharedSQLiteStatement clearStatement;

  // One converter instance serves the insert binding and both readers, so dates written and dates
  // read pass through the same pair of conversions.
  private final DateConverter dateConverter = new DateConverter();

  public CategoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 8 follow this column list. Position goes to nb_products, description
        // to list_image_url, rating to rank and thumbnail to productsFirstPageList.
        return "INSERT OR REPLACE INTO `category` (`id`,`name`,`nb_products`,`list_image_url`,`is_favorite`,`date_last_update`,`rank`,`productsFirstPageList`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Channel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // Position is a primitive int, so it is bound without a null check.
        statement.bindLong(3, entity.getPosition());
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        // The favorite flag is stored as 1 or 0, and readers treat any nonzero value as true.
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // The Date passes through dateConverter.toMillis and the resulting Long is stored in
        // date_last_update. observeByKey and getAll reverse this with toDate.
        final Long _tmp_1 = dateConverter.toMillis(entity.getDateLastUpdate());
        statement.bindLong(6, _tmp_1);
        // Rating is a nullable Integer. null stays NULL, so readers can tell "no rating" apart
        // from a rating of 0.
        if (entity.getRating() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getRating().intValue());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getThumbnail());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // Deletes by id alone. A null id binds NULL, which `id = ?` never matches, so nothing is
        // removed.
        return "DELETE FROM `category` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Channel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // A reusable UPDATE with two placeholders, flag first and id second. updateEnabled binds them
    // in that order.
    this.updateFavoriteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE category SET is_favorite = ? WHERE id = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM category";
        return query;
      }
    };
  }

  @Override
  public void clear() {
    // Same transaction shape as updateEnabled: a throwing delete skips setTransactionSuccessful so
    // endTransaction rolls it back, and the shared statement is released only after the
    // transaction ends.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = this.clearStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearStatement.release(stmt);
    }
  }

  @Override
  public int updateEnabled(final String key, final boolean enabled) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateFavoriteStatement.acquire();
    int _argIndex = 1;
    final int _tmp = enabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // Binding happens before the transaction starts, so a bind failure leaves no transaction open.
    // The update runs inside begin/end so that a throw rolls it back.
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      // The statement is released only after endTransaction, so the shared instance is not handed
      // to another caller while still in use.
      this.updateFavoriteStatement.release(_stmt);
    }
  }

  @Override
  public Maybe<Channel> observeByKey(final String key) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return Maybe.fromCallable(new Callable<Channel>() {
      @Override
      public Channel call() {
        final Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_products");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "list_image_url");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfDateLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_update");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "productsFirstPageList");
          final Channel _result;
          // Only the first matching row is mapped into a Channel. With no match the callable
          // returns null and the Maybe completes empty.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final long _tmp_1;
            // Read as a primitive long and turned back into a Date by the same converter that
            // insert used.
            _tmp_1 = _cursor.getLong(_cursorIndexOfDateLastUpdate);
            final Date _tmpDateLastUpdate = dateConverter.toDate(_tmp_1);
            final Integer _tmpRating;
            // A NULL rank stays a null Integer rather than becoming 0, mirroring the insert.
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            // The constructor arguments follow the insert's column order. Keep the two in step
            // when fields change.
            _result = new Channel(_tmpId,_tmpName,_tmpPosition,_tmpDescription,_tmpIsFavorite,_tmpDateLastUpdate,_tmpRating,_tmpThumbnail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when the callable is collected, since the Maybe may re-run
      // call on later subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final Channel entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long _result = this.insertAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Single<List<Channel>> getAll() {
    final String _sql = "SELECT * FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() {
        final Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_products");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "list_image_url");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfDateLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_update");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "productsFirstPageList");
          // The list is presized to the row count so adding rows does not have to grow it.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, in
          // whatever order SQLite returns them, since there is no ORDER BY.
          while (_cursor.moveToNext()) {
            final Channel _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDateLastUpdate);
            final Date _tmpDateLastUpdate = dateConverter.toDate(_tmp_1);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _item = new Channel(_tmpId,_tmpName,_tmpPosition,_tmpDescription,_tmpIsFavorite,_tmpDateLastUpdate,_tmpRating,_tmpThumbnail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Single's callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty because this class builds its own dateConverter instead of requesting one
  // from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
