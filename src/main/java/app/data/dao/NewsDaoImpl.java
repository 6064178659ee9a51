/*
 * Stores Promotion values in the SQLite table news through Room and reads them back. insert binds
 * six fields into one INSERT OR REPLACE inside a transaction, and clear empties the table in a
 * transaction of its own. getAll returns a Single that runs SELECT * FROM news when subscribed and
 * maps each row to a Promotion. The string columns carry NULL in both directions, but is_external
 * is written from the primitive getEnabled() and read back with no null check, so it always comes
 * back true or false.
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

import app.entity.Promotion;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GenreDao over the news table, using the one RoomDatabase given at construction.
 */
public final class NewsDaoImpl implements GenreDao {
  private final RoomDatabase database;

  /**
   * Reused insert statement; its bind fills the six placeholders from a Promotion.
   */
  private final EntityInsertionAdapter<Promotion> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Promotion> deleteAdapter;

  /**
   * Shared compiled DELETE FROM news, borrowed by clear() and given back after the transaction
   * ends.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  public NewsDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Promotion>(database) {
      @Override
      public String createQuery() {
        // A new row that collides with an existing one on a unique or primary key constraint
        // replaces it. The order of this column list fixes placeholder indices 1 to 6.
        return "INSERT OR REPLACE INTO `news` (`id`,`title`,`description`,`image_url`,`url`,`is_external`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Promotion entity) {
        // Null strings bind SQL NULL. For example, a Promotion with no image URL leaves image_url
        // NULL at index 4.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        // getEnabled() is the value stored in is_external. true binds 1 and false binds 0; this
        // adapter never writes NULL to that column.
        final int _tmp;
        _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Promotion>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `news` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Promotion entity) {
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
        return "DELETE FROM news";
      }
    };
  }

  /**
   * Removes every row of news. The statement is acquired before beginTransaction() and released in
   * the finally after endTransaction(), so it is returned even if the delete throws.
   * setTransactionSuccessful() runs only after a normal return.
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
   * setTransactionSuccessful() is reached only if insertAndReturnId returns; the id is passed back
   * unchanged and endTransaction() runs either way.
   */
  @Override
  public long insert(final Promotion promotion) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // This is SQLite's row id for the written row, not the string bound to id at index 1.
      final long _result = insertAdapter.insertAndReturnId(promotion);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * No ORDER BY, so rows come back in whatever order SQLite returns them. The pooled query is
   * taken when getAll is called, while the SELECT itself runs on each subscription to the Single.
   */
  @Override
  public Single<List<Promotion>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM news", 0);
    return RxRoom.createSingle(new Callable<List<Promotion>>() {
      @Override
      public List<Promotion> call() {
        // The finally closes the cursor even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndex(_cursor, "is_external");
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
          boolean _cursorIndexOfId2 = false;
          boolean _cursorIndexOfTitle2 = false;
          boolean _cursorIndexOfDescription2 = false;
          boolean _cursorIndexOfImageUrl2 = false;
          boolean _cursorIndexOfUrl2 = false;
          String _tmpId;
          String _tmpTitle;
          String _tmpDescription;
          String _tmpImageUrl;
          String _tmpUrl;
          boolean _tmpIsExternal;
          while(_cursor.moveToNext()) {
            // Each string column is read only after isNull shows it holds a value, so a NULL
            // becomes null in the Promotion.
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
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _cursorIndexOfImageUrl2 = false;
            } else {
              _cursorIndexOfImageUrl2 = true;
            }
            if (_cursorIndexOfImageUrl2) {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            } else {
              _tmpImageUrl = null;
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _cursorIndexOfUrl2 = false;
            } else {
              _cursorIndexOfUrl2 = true;
            }
            if (_cursorIndexOfUrl2) {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            } else {
              _tmpUrl = null;
            }
            // is_external is read with no isNull check: 1 or any other non-zero value gives true,
            // and 0 gives false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsExternal);
            _tmpIsExternal = _tmp != 0;
            // Arguments in constructor order: id, title, description, image URL, URL, then the
            // flag.
            _result.add(new Promotion(_tmpId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpUrl,_tmpIsExternal));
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

  // Type converters this DAO depends on; there are none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
