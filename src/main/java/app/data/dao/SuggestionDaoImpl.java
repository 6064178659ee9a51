/*
 * Keeps search terms with their dates in the SQLite table suggestion through Room. insert stores a
 * SearchTerm inside a transaction and converts its date to milliseconds on the way in, and clear
 * empties the table in a transaction of its own. observeByTitle returns a Maybe that, when
 * subscribed, finds up to six stored terms containing the given text, newest first. It maps them
 * back to SearchTerm values through the same DateConverter.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.date.DateConverter;

import app.entity.SearchTerm;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AuthorDao over the suggestion table.
 */
public final class SuggestionDaoImpl implements AuthorDao {
  private final RoomDatabase database;

  /**
   * Shared by insert (Date to milliseconds) and observeByTitle (milliseconds to Date), so both
   * directions use the same conversion.
   */
  private final DateConverter dateConverter = new DateConverter();

  private final EntityInsertionAdapter<SearchTerm> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<SearchTerm> deleteAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  public SuggestionDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SearchTerm>(database) {
      @Override
      public String createQuery() {
        // When the new row collides with an existing one on a unique or primary key constraint, it
        // replaces that row.
        return "INSERT OR REPLACE INTO `suggestion` (`terms`,`date`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchTerm entity) {
        if (entity.getTerms() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTerms());
        }
        final Long _tmp = dateConverter.toMillis(entity.getDate());
        statement.bindLong(2, _tmp);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SearchTerm>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `suggestion` WHERE `terms` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchTerm entity) {
        if (entity.getTerms() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTerms());
        }
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM suggestion";
      }
    };
  }

  /**
   * Empties the table in one transaction. The shared statement is acquired first and released in
   * the finally after endTransaction, so it goes back even if the delete throws.
   */
  @Override
  public void clear() {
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

  @Override
  public Maybe<List<SearchTerm>> observeByTitle(final String terms) {
    // Substring match: the argument is wrapped in '%', so "rock" matches "hard rock" and "rocket".
    // Any % or _ inside the argument acts as a LIKE wildcard, and a null argument makes the
    // pattern NULL, which matches nothing. At most six rows come back, latest date first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM suggestion WHERE terms LIKE '%' || ? || '%' ORDER BY date DESC LIMIT 6 ", 1);
    int _argIndex = 1;
    if (terms == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, terms);
    }
    return Maybe.fromCallable(new Callable<List<SearchTerm>>() {
      @Override
      public List<SearchTerm> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTerms = CursorUtil.getColumnIndex(_cursor, "terms");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          // No match gives an empty list, which the Maybe emits as a value rather than completing
          // empty.
          final List<SearchTerm> _result = new ArrayList<SearchTerm>(_cursor.getCount());
          boolean _cursorIndexOfTerms2 = false;
          String _tmpTerms;
          while(_cursor.moveToNext()) {
            if (_cursor.isNull(_cursorIndexOfTerms)) {
              _cursorIndexOfTerms2 = false;
            } else {
              _cursorIndexOfTerms2 = true;
            }
            if (_cursorIndexOfTerms2) {
              _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
            } else {
              _tmpTerms = null;
            }
            // date is read with getLong and no isNull check, then turned back into a Date.
            final long _tmp = _cursor.getLong(_cursorIndexOfDate);
            final Date _tmpDate;
            _tmpDate = dateConverter.toDate(_tmp);
            _result.add(new SearchTerm(_tmpTerms,_tmpDate));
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
   * Stores the term in its own transaction. setTransactionSuccessful runs only if
   * insertAndReturnId returns, and the result is SQLite's row id, not the term.
   */
  @Override
  public long insert(final SearchTerm suggestion) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = insertAdapter.insertAndReturnId(suggestion);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Type converters this DAO depends on; there are none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
