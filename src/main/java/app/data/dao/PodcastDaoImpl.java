/*
 * Persists MediaItem values in the SQLite table podcast through Room, sixteen columns per row. The
 * writes are insert, clear and the id-matched delete, and each one opens and closes its own
 * transaction inside the method. The two reads, observeByKey for one row and getAll for every row,
 * build their query when called but run it only when the returned Maybe or Single is subscribed. A
 * single DateConverter instance serves both directions, and is_liked and is_viewed are stored as
 * 1, 0 or NULL.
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

import app.entity.MediaItem;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps MediaItem objects to rows of the podcast table. observeByKey returns one item or null,
 * getAll returns every row, and update (delete) removes the row whose id matches. Nullable
 * fields round-trip as NULL, except date_last_update, which always goes through dateConverter as a
 * long.
 */
public final class PodcastDaoImpl implements HistoryDao {
  /**
   * The database behind every statement, query and transaction here.
   */
  private final RoomDatabase database;

  /**
   * One converter per DAO, shared by the insert binding (toMillis) and by both readers (toDate).
   */
  private final DateConverter dateConverter = new DateConverter();

  /**
   * Reused insert statement whose bind fills the sixteen placeholders from a MediaItem.
   */
  private final EntityInsertionAdapter<MediaItem> insertAdapter;

  /**
   * Statement for the delete by id; delete() passes it one item through handle, which binds and
   * runs the statement and returns the number of rows it removed.
   */
  private final EntityDeletionOrUpdateAdapter<MediaItem> deleteAdapter;

  /**
   * Shared compiled DELETE FROM podcast, borrowed by clear() and returned after the transaction
   * ends.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  public PodcastDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<MediaItem>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a new row that collides with an existing one on a unique or primary key
        // constraint replace it, rewriting all sixteen columns instead of failing.
        return "INSERT OR REPLACE INTO `podcast` (`id`,`category`,`date`,`description`,`duration`,`media_type`,`title`,`like_count`,`view_count`,`is_liked`,`is_viewed`,`picture_url`,`media_url`,`local_path`,`date_last_update`,`filters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MediaItem entity) {
        // Indices are 1-based in the column order above: 1 id through 14 local_path, then 15
        // date_last_update and 16 filters.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategory());
        }
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDate());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDuration());
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMediaType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        // like_count and view_count are bound as strings, which is how the getters return them,
        // not as numbers.
        if (entity.getLikeCount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLikeCount());
        }
        if (entity.getViewCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getViewCount());
        }
        // Nullable Booleans go through an Integer: true binds 1, false binds 0, and null binds SQL
        // NULL. Example: isLiked() false and isViewed() null give 0 at index 10 and NULL at index
        // 11.
        final Integer _tmp;
        if (entity.isLiked() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isLiked() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isViewed() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isViewed() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        if (entity.getPictureUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPictureUrl());
        }
        if (entity.getMediaUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMediaUrl());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocalPath());
        }
        // The converter's result is bound with bindLong at index 15, so the column holds
        // milliseconds as an integer.
        final Long _tmp_2 = dateConverter.toMillis(entity.getDateLastUpdate());
        statement.bindLong(15, _tmp_2);
        if (entity.getFilters() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFilters());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MediaItem>(database) {
      @Override
      public String createQuery() {
        // Matches on id alone, so only the id of the item passed in matters and its other fields
        // are ignored.
        return "DELETE FROM `podcast` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MediaItem entity) {
        // A null id binds NULL, and because id = NULL is never true in SQL, such a delete removes
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause; clear() is its only user.
        return "DELETE FROM podcast";
      }
    };
  }

  /**
   * Removes every row of podcast. The statement is acquired before beginTransaction() and released
   * in the finally after endTransaction(), so it goes back even if the delete throws.
   * setTransactionSuccessful() is reached only when executeUpdateDelete returns normally; the
   * number of removed rows is ignored.
   */
  @Override
  public void clear() {
    // Fails fast inside a suspending Room transaction, before the shared statement is acquired.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteAllAdapter.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(stmt);
    }
  }

  /**
   * setTransactionSuccessful() is reached only if insertAndReturnId returns. The returned id is
   * passed back unchanged, and endTransaction() runs on both paths.
   */
  @Override
  public long insert(final MediaItem episode) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // This is SQLite's row id for the written row, not the string bound to the id column.
      final long _result = insertAdapter.insertAndReturnId(episode);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The id is bound when observeByKey is called, and the SELECT runs on each subscription. When no
   * row matches, call returns null and Maybe.fromCallable completes empty instead of emitting a
   * value.
   */
  @Override
  public Maybe<MediaItem> observeByKey(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM podcast WHERE id = ?", 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so that case always ends in an empty
    // Maybe.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<MediaItem>() {
      @Override
      public MediaItem call() {
        // The finally closes the cursor even when reading a column throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are located by name, so the order in which SELECT * returns them does not
          // matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(_cursor, "media_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndex(_cursor, "like_count");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndex(_cursor, "view_count");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndex(_cursor, "is_liked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndex(_cursor, "is_viewed");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndex(_cursor, "picture_url");
          final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndex(_cursor, "media_url");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndex(_cursor, "local_path");
          final int _cursorIndexOfDateLastUpdate = CursorUtil.getColumnIndex(_cursor, "date_last_update");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndex(_cursor, "filters");
          final MediaItem _result;
          // Only the first matching row is read; any further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final String _tmpMediaType;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmpMediaType = null;
            } else {
              _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // Counts come back as strings, the same way insert bound them.
            final String _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
            }
            final String _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getString(_cursorIndexOfViewCount);
            }
            // NULL stays null, 0 becomes false and any other integer becomes true. Example:
            // is_liked 1 and is_viewed NULL give isLiked true and isViewed null.
            final Boolean _tmpIsLiked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            _tmpIsLiked = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsViewed;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsViewed)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsViewed);
            }
            _tmpIsViewed = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpPictureUrl;
            if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
              _tmpPictureUrl = null;
            } else {
              _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            }
            final String _tmpMediaUrl;
            if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
              _tmpMediaUrl = null;
            } else {
              _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
            }
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            // Read with getLong and no isNull check, then turned back into a Date by the same
            // converter that wrote it.
            final long _tmp_2 = _cursor.getLong(_cursorIndexOfDateLastUpdate);
            final Date _tmpDateLastUpdate;
            _tmpDateLastUpdate = dateConverter.toDate(_tmp_2);
            final String _tmpFilters;
            if (_cursor.isNull(_cursorIndexOfFilters)) {
              _tmpFilters = null;
            } else {
              _tmpFilters = _cursor.getString(_cursorIndexOfFilters);
            }
            // Arguments follow the same sixteen-field order as the insert binding.
            _result = new MediaItem(_tmpId,_tmpCategory,_tmpDate,_tmpDescription,_tmpDuration,_tmpMediaType,_tmpTitle,_tmpLikeCount,_tmpViewCount,_tmpIsLiked,_tmpIsViewed,_tmpPictureUrl,_tmpMediaUrl,_tmpLocalPath,_tmpDateLastUpdate,_tmpFilters);
          } else {
            // This null is what makes the Maybe complete empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * HistoryDao's name for the one entity method of this DAO, the delete by id: a podcast whose
   * download is removed loses its row. Returns 1 when the row was deleted and 0 when no row has
   * that id.
   */
  @Override
  public int update(final MediaItem episode) {
    return delete(episode);
  }

  /**
   * The leading 0 + adds nothing; the total is whatever handle returns for this one item.
   * setTransactionSuccessful() runs only if handle returns, and endTransaction() runs either way.
   */
  public int delete(final MediaItem episode) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final int _total = 0 + deleteAdapter.handle(episode);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every podcast row in the order SQLite yields them, since there is no ORDER BY. The
   * query is taken from Room's pool when getAll is called and runs on each subscription.
   */
  @Override
  public Single<List<MediaItem>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM podcast", 0);
    return RxRoom.createSingle(new Callable<List<MediaItem>>() {
      @Override
      public List<MediaItem> call() {
        // The finally closes the cursor even when a row fails to map.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(_cursor, "media_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndex(_cursor, "like_count");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndex(_cursor, "view_count");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndex(_cursor, "is_liked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndex(_cursor, "is_viewed");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndex(_cursor, "picture_url");
          final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndex(_cursor, "media_url");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndex(_cursor, "local_path");
          final int _cursorIndexOfDateLastUpdate = CursorUtil.getColumnIndex(_cursor, "date_last_update");
          final int _cursorIndexOfFilters = CursorUtil.getColumnIndex(_cursor, "filters");
          // Presized to the row count, so appends never regrow the list; an empty table gives an
          // empty list.
          final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
          // One flag per nullable column, set again from isNull on every row before that column is
          // read. date_last_update has no flag because it is always read with getLong.
          boolean _cursorIndexOfId2 = false;
          boolean _cursorIndexOfCategory2 = false;
          boolean _cursorIndexOfDate2 = false;
          boolean _cursorIndexOfDescription2 = false;
          boolean _cursorIndexOfDuration2 = false;
          boolean _cursorIndexOfMediaType2 = false;
          boolean _cursorIndexOfTitle2 = false;
          boolean _cursorIndexOfLikeCount2 = false;
          boolean _cursorIndexOfViewCount2 = false;
          boolean _cursorIndexOfIsLiked2 = false;
          boolean _cursorIndexOfIsViewed2 = false;
          boolean _cursorIndexOfPictureUrl2 = false;
          boolean _cursorIndexOfMediaUrl2 = false;
          boolean _cursorIndexOfLocalPath2 = false;
          boolean _cursorIndexOfFilters2 = false;
          // Row values are declared outside the loop, but every path assigns them on each
          // iteration, so nothing carries over from the row before.
          String _tmpId;
          String _tmpCategory;
          String _tmpDate;
          String _tmpDescription;
          String _tmpDuration;
          String _tmpMediaType;
          String _tmpTitle;
          String _tmpLikeCount;
          String _tmpViewCount;
          Boolean _tmpIsLiked;
          Boolean _tmpIsViewed;
          Integer _tmp_1;
          String _tmpPictureUrl;
          String _tmpMediaUrl;
          String _tmpLocalPath;
          Date _tmpDateLastUpdate;
          long _tmp_2;
          String _tmpFilters;
          while(_cursor.moveToNext()) {
            // Example for a string column: category NULL sets the flag false and _tmpCategory to
            // null, and category "talk" sets it true and reads the text.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _cursorIndexOfId2 = false;
            } else {
              _cursorIndexOfId2 = true;
            }
            if (_cursorIndexOfId2) {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            } else {
              _tmpId = null;
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _cursorIndexOfCategory2 = false;
            } else {
              _cursorIndexOfCategory2 = true;
            }
            if (_cursorIndexOfCategory2) {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            } else {
              _tmpCategory = null;
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _cursorIndexOfDate2 = false;
            } else {
              _cursorIndexOfDate2 = true;
            }
            if (_cursorIndexOfDate2) {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            } else {
              _tmpDate = null;
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _cursorIndexOfDescription2 = false;
            } else {
              _cursorIndexOfDescription2 = true;
            }
            if (_cursorIndexOfDescription2) {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            } else {
              _tmpDescription = null;
            }
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _cursorIndexOfDuration2 = false;
            } else {
              _cursorIndexOfDuration2 = true;
            }
            if (_cursorIndexOfDuration2) {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            } else {
              _tmpDuration = null;
            }
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _cursorIndexOfMediaType2 = false;
            } else {
              _cursorIndexOfMediaType2 = true;
            }
            if (_cursorIndexOfMediaType2) {
              _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            } else {
              _tmpMediaType = null;
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _cursorIndexOfTitle2 = false;
            } else {
              _cursorIndexOfTitle2 = true;
            }
            if (_cursorIndexOfTitle2) {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            } else {
              _tmpTitle = null;
            }
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _cursorIndexOfLikeCount2 = false;
            } else {
              _cursorIndexOfLikeCount2 = true;
            }
            if (_cursorIndexOfLikeCount2) {
              _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
            } else {
              _tmpLikeCount = null;
            }
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _cursorIndexOfViewCount2 = false;
            } else {
              _cursorIndexOfViewCount2 = true;
            }
            if (_cursorIndexOfViewCount2) {
              _tmpViewCount = _cursor.getString(_cursorIndexOfViewCount);
            } else {
              _tmpViewCount = null;
            }
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _cursorIndexOfIsLiked2 = false;
            } else {
              _cursorIndexOfIsLiked2 = true;
            }
            // Inside this branch the value is known to be non-null, so the inner isNull check
            // always falls through to getInt; 0 gives false and any non-zero value gives true.
            if (_cursorIndexOfIsLiked2) {
              final Integer _tmp_tmp;
              if (_cursor.isNull(_cursorIndexOfIsLiked)) {
                _tmp_tmp = null;
              } else {
                _tmp_tmp = _cursor.getInt(_cursorIndexOfIsLiked);
              }
              _tmpIsLiked = _tmp_tmp == null ? null : _tmp_tmp != 0;
            } else {
              _tmpIsLiked = null;
            }
            if (_cursor.isNull(_cursorIndexOfIsViewed)) {
              _cursorIndexOfIsViewed2 = false;
            } else {
              _cursorIndexOfIsViewed2 = true;
            }
            if (_cursorIndexOfIsViewed2) {
              if (_cursor.isNull(_cursorIndexOfIsViewed)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsViewed);
              }
              _tmpIsViewed = _tmp_1 == null ? null : _tmp_1 != 0;
            } else {
              _tmpIsViewed = null;
            }
            if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
              _cursorIndexOfPictureUrl2 = false;
            } else {
              _cursorIndexOfPictureUrl2 = true;
            }
            if (_cursorIndexOfPictureUrl2) {
              _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            } else {
              _tmpPictureUrl = null;
            }
            if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
              _cursorIndexOfMediaUrl2 = false;
            } else {
              _cursorIndexOfMediaUrl2 = true;
            }
            if (_cursorIndexOfMediaUrl2) {
              _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
            } else {
              _tmpMediaUrl = null;
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _cursorIndexOfLocalPath2 = false;
            } else {
              _cursorIndexOfLocalPath2 = true;
            }
            if (_cursorIndexOfLocalPath2) {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            } else {
              _tmpLocalPath = null;
            }
            // Same conversion as observeByKey: milliseconds through getLong, then toDate.
            _tmp_2 = _cursor.getLong(_cursorIndexOfDateLastUpdate);
            _tmpDateLastUpdate = dateConverter.toDate(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfFilters)) {
              _cursorIndexOfFilters2 = false;
            } else {
              _cursorIndexOfFilters2 = true;
            }
            if (_cursorIndexOfFilters2) {
              _tmpFilters = _cursor.getString(_cursorIndexOfFilters);
            } else {
              _tmpFilters = null;
            }
            // Each row becomes a new MediaItem, with arguments in the insert column order.
            _result.add(new MediaItem(_tmpId,_tmpCategory,_tmpDate,_tmpDescription,_tmpDuration,_tmpMediaType,_tmpTitle,_tmpLikeCount,_tmpViewCount,_tmpIsLiked,_tmpIsViewed,_tmpPictureUrl,_tmpMediaUrl,_tmpLocalPath,_tmpDateLastUpdate,_tmpFilters));
          }
          // The list is never null, so the Single emits it rather than failing with an
          // empty-result error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Type converters this DAO depends on; there are none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
