/*
 * Stores HeadingEntity values in the SQLite table heading through Room and reads them back. insert
 * binds the nine fields of one entity into an INSERT OR REPLACE, and clear empties the table; each
 * runs in its own transaction that begins and ends inside the method. getAll builds its query when
 * called, but runs it only when the returned Single is subscribed, and turns each cursor row back
 * into a HeadingEntity. Every column can hold NULL on the way in and the way out, and is_external
 * travels as the integer 1 or 0.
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

import app.entity.HeadingEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements TagDao over the heading table, with every operation going through the one
 * RoomDatabase given to the constructor.
 */
public final class HeadingDaoImpl implements TagDao {
  /**
   * The database that every statement, query and transaction in this DAO runs against; the
   * adapters below are also built on it.
   */
  private final RoomDatabase database;

  /**
   * Reused insert statement for one HeadingEntity: insert() borrows it inside a transaction, and
   * bind fills its nine placeholders.
   */
  private final EntityInsertionAdapter<HeadingEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<HeadingEntity> deleteAdapter;

  /**
   * Shared compiled DELETE FROM heading; each acquire() in clear() is matched by a release(), so
   * the statement can be handed out again.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  /**
   * Builds the statement adapters once per DAO, so later calls reuse them instead of recreating
   * their SQL.
   */
  public HeadingDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<HeadingEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a new row that collides with an existing one on a unique or primary key
        // constraint replace that row instead of failing; the order of this column list fixes the
        // placeholder indices used by bind.
        return "INSERT OR REPLACE INTO `heading` (`id`,`name`,`hexa_color`,`primary_hexa_color`,`secondary_hexa_color`,`is_external`,`url`,`tag`,`parameters`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HeadingEntity entity) {
        // Placeholders are 1-based and follow the column list: 1 id, 2 name, 3 hexa_color, and so
        // on up to 9 parameters. Each null string is bound as SQL NULL.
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
        if (entity.getHexaColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHexaColor());
        }
        if (entity.getPrimaryHexaColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrimaryHexaColor());
        }
        if (entity.getSecondaryHexaColor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecondaryHexaColor());
        }
        // The nullable Boolean goes through an Integer: true binds 1, false binds 0, and null
        // binds SQL NULL at index 6.
        final Integer _tmp;
        if (entity.isExternal() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isExternal() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrl());
        }
        if (entity.getTag() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTag());
        }
        if (entity.getParameters() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getParameters());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HeadingEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `heading` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HeadingEntity entity) {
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
        // No WHERE clause, so every row goes; clear() is its only user.
        return "DELETE FROM heading";
      }
    };
  }

  /**
   * Removes every row of heading. The statement is acquired before beginTransaction() and released
   * in the finally after endTransaction(), so it is handed back even when the delete throws.
   * setTransactionSuccessful() is reached only if executeUpdateDelete returns normally, and the
   * count of removed rows is dropped.
   */
  @Override
  public void clear() {
    // Throws if the caller is inside a suspending Room transaction, before any statement is taken
    // from the shared pool.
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
   * setTransactionSuccessful() is reached only if insertAndReturnId returns; its id is passed back
   * unchanged, and endTransaction() runs on both the normal and the throwing path.
   */
  @Override
  public long insert(final HeadingEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The long is the row id SQLite assigns to the written row, a number separate from the
      // string bound to the id column.
      final long _result = insertAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns all rows in the order SQLite yields them, since the query has no ORDER BY. The SELECT
   * runs each time the Single is subscribed, not when getAll is called.
   */
  @Override
  public Single<List<HeadingEntity>> getAll() {
    // Acquired eagerly here, so each call to getAll takes a pooled statement even if the Single is
    // never subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM heading", 0);
    return RxRoom.createSingle(new Callable<List<HeadingEntity>>() {
      @Override
      public List<HeadingEntity> call() {
        // Passing false runs the query without copying the cursor into memory first; the finally
        // below closes the cursor even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name once per run, so the mapping does not depend on the column
          // order that SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfHexColor = CursorUtil.getColumnIndex(_cursor, "hexa_color");
          final int _cursorIndexOfPrimaryHexaColor = CursorUtil.getColumnIndex(_cursor, "primary_hexa_color");
          final int _cursorIndexOfSecondaryHexaColor = CursorUtil.getColumnIndex(_cursor, "secondary_hexa_color");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndex(_cursor, "is_external");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndex(_cursor, "tag");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndex(_cursor, "parameters");
          // Presized to the row count, so adding every row never regrows the list.
          final List<HeadingEntity> _result = new ArrayList<HeadingEntity>(_cursor.getCount());
          // Per-column flags, set again from isNull on every row before that column is read, so no
          // row inherits the state of the row before it.
          boolean _cursorIndexOfId2 = false;
          boolean _cursorIndexOfName2 = false;
          boolean _cursorIndexOfHexColor2 = false;
          boolean _cursorIndexOfPrimaryHexaColor2 = false;
          boolean _cursorIndexOfSecondaryHexaColor2 = false;
          boolean _cursorIndexOfIsExternal2 = false;
          boolean _cursorIndexOfUrl2 = false;
          boolean _cursorIndexOfTag2 = false;
          boolean _cursorIndexOfParameters2 = false;
          String _tmpId;
          String _tmpName;
          String _tmpHexColor;
          String _tmpPrimaryHexaColor;
          String _tmpSecondaryHexaColor;
          Boolean _tmpIsExternal;
          String _tmpUrl;
          String _tmpTag;
          String _tmpParameters;
          Integer _tmp;
          while(_cursor.moveToNext()) {
            // Example: a row whose id is NULL sets the flag false and _tmpId to null, and a row
            // with id "h1" reads that string as it is.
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
            if (_cursor.isNull(_cursorIndexOfName)) {
              _cursorIndexOfName2 = false;
            } else {
              _cursorIndexOfName2 = true;
            }
            if (_cursorIndexOfName2) {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            } else {
              _tmpName = null;
            }
            if (_cursor.isNull(_cursorIndexOfHexColor)) {
              _cursorIndexOfHexColor2 = false;
            } else {
              _cursorIndexOfHexColor2 = true;
            }
            if (_cursorIndexOfHexColor2) {
              _tmpHexColor = _cursor.getString(_cursorIndexOfHexColor);
            } else {
              _tmpHexColor = null;
            }
            if (_cursor.isNull(_cursorIndexOfPrimaryHexaColor)) {
              _cursorIndexOfPrimaryHexaColor2 = false;
            } else {
              _cursorIndexOfPrimaryHexaColor2 = true;
            }
            if (_cursorIndexOfPrimaryHexaColor2) {
              _tmpPrimaryHexaColor = _cursor.getString(_cursorIndexOfPrimaryHexaColor);
            } else {
              _tmpPrimaryHexaColor = null;
            }
            if (_cursor.isNull(_cursorIndexOfSecondaryHexaColor)) {
              _cursorIndexOfSecondaryHexaColor2 = false;
            } else {
              _cursorIndexOfSecondaryHexaColor2 = true;
            }
            if (_cursorIndexOfSecondaryHexaColor2) {
              _tmpSecondaryHexaColor = _cursor.getString(_cursorIndexOfSecondaryHexaColor);
            } else {
              _tmpSecondaryHexaColor = null;
            }
            if (_cursor.isNull(_cursorIndexOfIsExternal)) {
              _cursorIndexOfIsExternal2 = false;
            } else {
              _cursorIndexOfIsExternal2 = true;
            }
            // Inside this branch the value is known to be non-null, so the inner isNull check
            // always falls through to getInt. Example: stored 1 gives _tmp 1 and true, 5 also
            // gives true because any non-zero value counts, 0 gives false, and NULL skips straight
            // to null.
            if (_cursorIndexOfIsExternal2) {
              if (_cursor.isNull(_cursorIndexOfIsExternal)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsExternal);
              }
              _tmpIsExternal = _tmp == null ? null : _tmp != 0;
            } else {
              _tmpIsExternal = null;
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
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _cursorIndexOfTag2 = false;
            } else {
              _cursorIndexOfTag2 = true;
            }
            if (_cursorIndexOfTag2) {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            } else {
              _tmpTag = null;
            }
            if (_cursor.isNull(_cursorIndexOfParameters)) {
              _cursorIndexOfParameters2 = false;
            } else {
              _cursorIndexOfParameters2 = true;
            }
            if (_cursorIndexOfParameters2) {
              _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            } else {
              _tmpParameters = null;
            }
            _result.add(new HeadingEntity(_tmpId,_tmpName,_tmpHexColor,_tmpPrimaryHexaColor,_tmpSecondaryHexaColor,_tmpIsExternal,_tmpUrl,_tmpTag,_tmpParameters));
          }
          // An empty table returns an empty list rather than null, so the Single succeeds instead
          // of failing on an empty result.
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
