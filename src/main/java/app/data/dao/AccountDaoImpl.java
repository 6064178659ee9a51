/*
 * Keeps a cache of UserProfile rows in the account table and reads the first one back. Each write
 * runs a prepared statement inside its own transaction. insert binds fourteen profile fields into
 * an INSERT OR REPLACE, and clear empties the table. replace wraps the interface's default replace
 * in an outer transaction so that everything it does commits or rolls back together. get returns a
 * Maybe that queries the whole table on each subscription and maps only the first row into a
 * UserProfile.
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

import app.entity.UserProfile;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements CachedItemDao {
  // Every adapter, shared statement and query below is built against this one database, and all
  // transactions begin and end on it.
  private final RoomDatabase database;

  // Writes a whole profile with INSERT OR REPLACE, so a row that clashes with an existing row's
  // unique key replaces that row instead of failing the insert.
  private final EntityInsertionAdapter<UserProfile> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<UserProfile> deleteAdapter;

  // A reusable statement that deletes every account row. clear acquires it and hands it back after
  // each call.
  private final SharedSQLiteStatement clearStatement;

  public AccountDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<UserProfile>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 14 in bind below. Adding or moving a
        // column means renumbering every later bind call.
        return "INSERT OR REPLACE INTO `account` (`email`,`id`,`last_name`,`first_name`,`score`,`bg_color`,`rank`,`is_guest`,`is_employee`,`avatar`,`is_private`,`chat_bot_id`,`version`,`hp_profile_completed_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserProfile entity) {
        // A null string goes through bindNull so that the column stores SQL NULL. The same pattern
        // repeats for each nullable text field below.
        if (entity.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEmail());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLastName());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFirstName());
        }
        // Level and rank are primitives, so they are bound without a null check. The level value
        // lands in the score column.
        statement.bindLong(5, entity.getLevel());
        if (entity.getBgColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBgColor());
        }
        statement.bindLong(7, entity.getRank());
        // Tri-state flag: null stays NULL, true becomes 1 and false becomes 0, so get can tell an
        // unset flag from false. The verified flag is stored in is_guest.
        final Integer tmp = entity.isVerified() == null ? null : (entity.isVerified() ? 1 : 0);
        if (tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, tmp.intValue());
        }
        // isActive is a primitive, so it is always written as exactly 0 or 1 into is_employee and
        // can never be NULL.
        final int tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(9, tmp_1);
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAvatarUrl());
        }
        // The premium flag uses the same null, 1 or 0 encoding as the verified flag and goes into
        // is_private.
        final Integer tmp_2 = entity.isPremium() == null ? null : (entity.isPremium() ? 1 : 0);
        if (tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, tmp_2.intValue());
        }
        // Locale, time zone and token fill chat_bot_id, version and hp_profile_completed_at, which
        // match positions 12 to 14 of the query.
        if (entity.getLocale() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocale());
        }
        if (entity.getTimeZone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTimeZone());
        }
        if (entity.getToken() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getToken());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserProfile>(database) {
      @Override
      public String createQuery() {
        // Rows are matched on email only. A null email binds NULL, and because `email = NULL` is
        // never true in SQL, such an entity deletes no row.
        return "DELETE FROM `account` WHERE `email` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserProfile entity) {
        if (entity.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getEmail());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM account";
        return query;
      }
    };
  }

  @Override
  public void clear() {
    // Room's check that this blocking call is not made while a suspending transaction is active.
    // It throws rather than running the delete.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = this.clearStatement.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back. The statement is released only after the transaction ends, so the next
    // acquire can reuse it.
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
  public long insert(final UserProfile entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. Under OR REPLACE a clashing row is removed
      // first, so the id may differ from the old row's id.
      final long _result = this.insertAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // Runs the interface's clear and insert in one transaction.
  @Override
  public long replace(final UserProfile profile) {
    // Transactions begun inside the default replace nest within this one. Nothing commits until
    // the endTransaction below, and an exception before setTransactionSuccessful rolls back every
    // step the default method took.
    this.database.beginTransaction();
    try {
      final long _result = CachedItemDao.super.replace(profile);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Maybe<UserProfile> get() {
    // The query selects the whole table but only the first row is mapped. With several rows and no
    // ORDER BY, which row comes first is not fixed.
    final String _sql = "SELECT * FROM account";
    // A pooled query with zero arguments. It stays usable until finalize releases it, so the Maybe
    // can be subscribed repeatedly and re-runs the query each time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<UserProfile>() {
      @Override
      public UserProfile call() {
        // Runs on the subscribing thread. false skips copying the cursor into memory, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(AccountDaoImpl.this.database, _statement, false, null);
        try {
          // Columns are looked up by name, so the physical column order does not matter. A missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_guest");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_employee");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_bot_id");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "hp_profile_completed_at");
          final UserProfile _result;
          // An empty table leaves the result null. Maybe.fromCallable turns a null return into
          // completion without a value instead of an error.
          if (_cursor.moveToFirst()) {
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
            }
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final Boolean _tmpIsVerified;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsVerified)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVerified);
            }
            // Any nonzero integer reads back as true (both 1 and 2 give true), and NULL reads back
            // as null, mirroring the tri-state write in bind.
            _tmpIsVerified = _tmp == null ? null : _tmp != 0;
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final Boolean _tmpIsPremium;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsPremium)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPremium);
            }
            _tmpIsPremium = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            // The constructor arguments follow the insert's column order, so a field added to the
            // entity needs matching changes here, in createQuery and in bind.
            _result = new UserProfile(_tmpEmail,_tmpId,_tmpLastName,_tmpFirstName,_tmpLevel,_tmpBgColor,_tmpRank,_tmpIsVerified,_tmpIsActive,_tmpAvatarUrl,_tmpIsPremium,_tmpLocale,_tmpTimeZone,_tmpToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup throws.
          _cursor.close();
        }
      }

      // The pooled query is returned only once this callable is garbage-collected, because the
      // Maybe may run call any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no converter classes are requested: every field here maps directly
  // to text, an integer or a 0/1 flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
