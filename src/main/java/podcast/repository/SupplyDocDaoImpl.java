/*
 * Reads and writes rows through Room's low-level API on the RoomDatabase given to the constructor.
 * Each insert runs its EntityInsertionAdapter inside its own transaction and returns the new row
 * id. Each read acquires a pooled RoomSQLiteQuery, binds its arguments at call time and wraps the
 * cursor work in a Callable. The query therefore runs only when the returned Single or Maybe is
 * subscribed, on the subscribing thread, and runs again on every subscription. Rows are mapped
 * column by column, with NULL staying null, and the pooled statement returns to the pool only when
 * its Callable is finalized.
 */
package podcast.repository;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import podcast.model.PodcastEntity;
import podcast.model.PodcastSummary;

/**
 * Reads and writes the supplies and supplies_fav tables. A supplies row is one supply group at its
 * rank, with its content as JSON in child; a supplies_fav row holds the favorite documents of one
 * user as JSON in doc.
 */
public final class SupplyDocDaoImpl implements PodcastRepository {
  /**
   * Every statement, cursor and transaction below goes through this one database.
   */
  private final RoomDatabase db;

  /**
   * Writes supplies rows; Room's adapter keeps the compiled INSERT and rebinds it for each row.
   */
  private final EntityInsertionAdapter<PodcastEntity> suppliesInsertionAdapter;

  /**
   * Writes supplies_fav rows the same way.
   */
  private final EntityInsertionAdapter<PodcastSummary> favoriteInsertionAdapter;

  /**
   * Only builds the two adapters; nothing touches the database until a method is called.
   */
  public SupplyDocDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.suppliesInsertionAdapter = new EntityInsertionAdapter<PodcastEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: rank is the key, so a group saved at a rank already taken replaces the
        // stored one.
        return "INSERT OR REPLACE INTO `supplies` (`rank`,`tag`,`label`,`child`,`color`,`primary_color`,`secondary_color`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list of the INSERT, from 1 for rank up to 7 for
      // secondary_color, so a column added to the query needs its bind here at the matching index.
      // Null strings are bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement statement, PodcastEntity entity) {
        // rank is an Int widened to long; for example, rank 3 binds 3L.
        statement.bindLong(1, entity.getRank());
        if (entity.getTag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTag());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getChild() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChild());
        }
        if (entity.getColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getColor());
        }
        if (entity.getPrimaryColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrimaryColor());
        }
        if (entity.getSecondaryColor() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSecondaryColor());
        }
      }
    };
    this.favoriteInsertionAdapter = new EntityInsertionAdapter<PodcastSummary>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: user is the key, so saving replaces the favorites stored for that
        // user.
        return "INSERT OR REPLACE INTO `supplies_fav` (`user`,`doc`) VALUES (?,?)";
      }

      // user goes to placeholder 1 and doc to placeholder 2, each bound as NULL when null.
      @Override
      public void bind(SupportSQLiteStatement statement, PodcastSummary entity) {
        if (entity.getUser() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUser());
        }
        if (entity.getDoc() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDoc());
        }
      }
    };
  }

  @Override
  public long insertEpisode(final PodcastEntity supplies) {
    // Room throws here when a suspending transaction is open on this database.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the endTransaction in
      // finally rolls the write back; the exception still reaches the caller.
      final long _result = suppliesInsertionAdapter.insertAndReturnId(supplies);
      db.setTransactionSuccessful();
      // The value returned is the row id SQLite reports for the inserted or replacing row.
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insertPodcast(final PodcastSummary favorite) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // This follows the same pattern as insertEpisode: a failing insert leaves no row behind and
      // throws to the caller.
      final long _result = favoriteInsertionAdapter.insertAndReturnId(favorite);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Single<List<PodcastEntity>> getAll() {
    // Ordered by rank, the position of each group in the list.
    final String _sql = "SELECT * FROM supplies ORDER BY rank";
    // The query has no placeholders, so the acquired statement takes 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle defers the Callable, so nothing is queried until subscription; each subscriber
    // runs the query afresh on its own thread.
    return RxRoom.createSingle(new Callable<List<PodcastEntity>>() {
      @Override
      public List<PodcastEntity> call() {
        // The query runs without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query; a missing column throws
          // IllegalArgumentException and fails the Single instead of reading a wrong column.
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfPrimaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
          final int _cursorIndexOfSecondaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color");
          // The list is presized to the row count; an empty table gives an empty list, which still
          // succeeds.
          final List<PodcastEntity> _result = new ArrayList<PodcastEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpTag;
            // Each string column is read only when it is not NULL, so a NULL stays null in the
            // entity.
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpChild;
            if (_cursor.isNull(_cursorIndexOfChild)) {
              _tmpChild = null;
            } else {
              _tmpChild = _cursor.getString(_cursorIndexOfChild);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpPrimaryColor;
            if (_cursor.isNull(_cursorIndexOfPrimaryColor)) {
              _tmpPrimaryColor = null;
            } else {
              _tmpPrimaryColor = _cursor.getString(_cursorIndexOfPrimaryColor);
            }
            final String _tmpSecondaryColor;
            if (_cursor.isNull(_cursorIndexOfSecondaryColor)) {
              _tmpSecondaryColor = null;
            } else {
              _tmpSecondaryColor = _cursor.getString(_cursorIndexOfSecondaryColor);
            }
            // Arguments go in the order of PodcastEntity's constructor: rank, tag, label, child,
            // color, primaryColor, secondaryColor.
            final PodcastEntity _item = new PodcastEntity(_tmpRank,_tmpTag,_tmpLabel,_tmpChild,_tmpColor,_tmpPrimaryColor,_tmpSecondaryColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping error still releases it.
          _cursor.close();
        }
      }

      // The statement returns to Room's pool only when this Callable is garbage-collected, so the
      // Single can be subscribed again and again until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The argument named tag is compared with the label column, not the tag column.
   */
  @Override
  public Maybe<List<PodcastEntity>> searchPodcasts(final String tag) {
    // The Maybe emits the matching groups, an empty list when no group has this label.
    final String _sql = "SELECT * FROM supplies WHERE label = ? ORDER BY rank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and in SQL label = NULL is never true, so the result is an empty
    // list.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // fromCallable runs the query on each subscription with the argument bound above; because call
    // always returns a list, the Maybe succeeds and never completes empty.
    return Maybe.fromCallable(new Callable<List<PodcastEntity>>() {
      @Override
      public List<PodcastEntity> call() {
        // This uses the same mapping as getAll, row by row in rank order.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "child");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfPrimaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
          final int _cursorIndexOfSecondaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color");
          final List<PodcastEntity> _result = new ArrayList<PodcastEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpChild;
            if (_cursor.isNull(_cursorIndexOfChild)) {
              _tmpChild = null;
            } else {
              _tmpChild = _cursor.getString(_cursorIndexOfChild);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpPrimaryColor;
            if (_cursor.isNull(_cursorIndexOfPrimaryColor)) {
              _tmpPrimaryColor = null;
            } else {
              _tmpPrimaryColor = _cursor.getString(_cursorIndexOfPrimaryColor);
            }
            final String _tmpSecondaryColor;
            if (_cursor.isNull(_cursorIndexOfSecondaryColor)) {
              _tmpSecondaryColor = null;
            } else {
              _tmpSecondaryColor = _cursor.getString(_cursorIndexOfSecondaryColor);
            }
            final PodcastEntity _item = new PodcastEntity(_tmpRank,_tmpTag,_tmpLabel,_tmpChild,_tmpColor,_tmpPrimaryColor,_tmpSecondaryColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released on finalization, as in getAll.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<PodcastSummary> getPodcastById(final String user) {
    final String _sql = "SELECT * FROM supplies_fav WHERE user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user binds NULL, which matches no row, so the Single fails with
    // EmptyResultSetException.
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    // The query is deferred as in getAll; RxRoom delivers the exception thrown below as the
    // Single's error.
    return RxRoom.createSingle(new Callable<PodcastSummary>() {
      @Override
      public PodcastSummary call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "doc");
          final PodcastSummary _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            final String _tmpDoc;
            if (_cursor.isNull(_cursorIndexOfDoc)) {
              _tmpDoc = null;
            } else {
              _tmpDoc = _cursor.getString(_cursorIndexOfDoc);
            }
            // Built from the two columns, each kept null when the column is NULL.
            _result = new PodcastSummary(_tmpUser,_tmpDoc);
          } else {
            _result = null;
          }
          // A Single cannot complete empty: a user with no stored favorites fails it instead.
          if (_result == null) {
            // The message carries the query's SQL text with its placeholder, not the bound user
            // value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converters: child and doc are JSON held as plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers cannot add to it.
    return Collections.emptyList();
  }
}
