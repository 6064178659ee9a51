package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.UserProfile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores and reads `account` rows for UserProfile. Fields map to columns by position, not by name,
 * and several getters differ from their column names. The INSERT column list, the bind positions
 * and the cursor reads in get() must therefore change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements CachedItemDao {
  private final RoomDatabase database;

  private final t0.g_2<UserProfile> insertAdapter;

  private final t0.f_2<UserProfile> deleteAdapter;

  private final t0.n_2 clearStatement;

  // Every SQL object is built once here against the same database and reused on each call.
  public AccountDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new t0.g_2<UserProfile>(database) {
      @Override
      public String d() {
        // OR REPLACE overwrites a row whose key already exists instead of failing the insert.
        return "INSERT OR REPLACE INTO `account` (`email`,`id`,`last_name`,`first_name`,`score`,`bg_color`,`rank`,`is_guest`,`is_employee`,`avatar`,`is_private`,`chat_bot_id`,`version`,`hp_profile_completed_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 14 follow the column list above. score takes getLevel(), is_guest
      // takes isVerified(), is_employee takes isActive(), is_private takes isPremium(),
      // chat_bot_id takes getLocale(), version takes getTimeZone() and hp_profile_completed_at
      // takes getToken().
      @Override
      public void g(final x0.k_2 statement, final UserProfile entity) {
        if (entity.getEmail() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getEmail());
        }
        if (entity.getId() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getId());
        }
        if (entity.getLastName() == null) {
          statement.t0(3);
        } else {
          statement.w(3, entity.getLastName());
        }
        if (entity.getFirstName() == null) {
          statement.t0(4);
        } else {
          statement.w(4, entity.getFirstName());
        }
        statement.U(5, entity.getLevel());
        if (entity.getBgColor() == null) {
          statement.t0(6);
        } else {
          statement.w(6, entity.getBgColor());
        }
        statement.U(7, entity.getRank());
        // This nullable Boolean keeps three states: true is written as 1, false as 0, and null
        // takes the null branch so it can be read back as null.
        final Integer tmp = entity.isVerified() == null ? null : (entity.isVerified() ? 1 : 0);
        if (tmp == null) {
          statement.t0(8);
        } else {
          statement.U(8, tmp.intValue());
        }
        // isActive() is a primitive, so this column always receives 0 or 1.
        final int tmp_1 = entity.isActive() ? 1 : 0;
        statement.U(9, tmp_1);
        if (entity.getAvatarUrl() == null) {
          statement.t0(10);
        } else {
          statement.w(10, entity.getAvatarUrl());
        }
        final Integer tmp_2 = entity.isPremium() == null ? null : (entity.isPremium() ? 1 : 0);
        if (tmp_2 == null) {
          statement.t0(11);
        } else {
          statement.U(11, tmp_2.intValue());
        }
        if (entity.getLocale() == null) {
          statement.t0(12);
        } else {
          statement.w(12, entity.getLocale());
        }
        if (entity.getTimeZone() == null) {
          statement.t0(13);
        } else {
          statement.w(13, entity.getTimeZone());
        }
        if (entity.getToken() == null) {
          statement.t0(14);
        } else {
          statement.w(14, entity.getToken());
        }
      }
    };
    this.deleteAdapter = new t0.f_2<UserProfile>(database) {
      @Override
      public String d() {
        return "DELETE FROM `account` WHERE `email` = ?";
      }

      @Override
      public void g(final x0.k_2 statement, final UserProfile entity) {
        if (entity.getEmail() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getEmail());
        }
      }
    };
    this.clearStatement = new t0.n_2(database) {
      @Override
      public String d() {
        final String query = "DELETE FROM account";
        return query;
      }
    };
  }

  // Deletes every account row in one transaction. The statement is taken before the transaction
  // and handed back in finally, after endTransaction, so it is returned even when the delete
  // throws.
  @Override
  public void clear() {
    // Room throws here if a suspending transaction is open, instead of running this blocking write
    // inside it.
    this.database.assertNotSuspendingTransaction();
    final x0.k_2 stmt = this.clearStatement.a();
    this.database.beginTransaction();
    try {
      stmt.C();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearStatement.f(stmt);
    }
  }

  // Runs the insert in its own transaction. If setTransactionSuccessful is not reached,
  // endTransaction rolls the write back and the exception propagates.
  @Override
  public long insert(final UserProfile entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long _result = this.insertAdapter.j(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // Reads at most one profile, because only the first row is used. With no ORDER BY, the row
  // picked is unspecified if the table holds several. An empty table yields null.
  @Override
  public he.k_2<UserProfile> get() {
    final String _sql = "SELECT * FROM account";
    // The query takes no arguments, hence 0. It is built once and shared by every run of the
    // Callable below.
    final t0.l_2 _statement = t0.l_2.c(_sql, 0);
    return he.k_2.n(new Callable<UserProfile>() {
      @Override
      public UserProfile call() {
        final Cursor _cursor = v0.c_2.b(AccountDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = v0.b_2.e(_cursor, "email");
          final int _cursorIndexOfId = v0.b_2.e(_cursor, "id");
          final int _cursorIndexOfLastName = v0.b_2.e(_cursor, "last_name");
          final int _cursorIndexOfFirstName = v0.b_2.e(_cursor, "first_name");
          final int _cursorIndexOfLevel = v0.b_2.e(_cursor, "score");
          final int _cursorIndexOfBgColor = v0.b_2.e(_cursor, "bg_color");
          final int _cursorIndexOfRank = v0.b_2.e(_cursor, "rank");
          final int _cursorIndexOfIsVerified = v0.b_2.e(_cursor, "is_guest");
          final int _cursorIndexOfIsActive = v0.b_2.e(_cursor, "is_employee");
          final int _cursorIndexOfAvatarUrl = v0.b_2.e(_cursor, "avatar");
          final int _cursorIndexOfIsPremium = v0.b_2.e(_cursor, "is_private");
          final int _cursorIndexOfLocale = v0.b_2.e(_cursor, "chat_bot_id");
          final int _cursorIndexOfTimeZone = v0.b_2.e(_cursor, "version");
          final int _cursorIndexOfToken = v0.b_2.e(_cursor, "hp_profile_completed_at");
          final UserProfile _result;
          // moveToFirst() is false on an empty result, which leads to the null branch.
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
            // Any nonzero stored value reads as true, and a NULL column reads back as null. The
            // three states written by insert survive the round trip.
            _tmpIsVerified = _tmp == null ? null : _tmp != 0;
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            // Unlike the nullable Booleans, this column is read without a NULL check.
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
            _result = new UserProfile(_tmpEmail,_tmpId,_tmpLastName,_tmpFirstName,_tmpLevel,_tmpBgColor,_tmpRank,_tmpIsVerified,_tmpIsActive,_tmpAvatarUrl,_tmpIsPremium,_tmpLocale,_tmpTimeZone,_tmpToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if a column read throws.
          _cursor.close();
        }
      }

      // The query object outlives each run of call(), so it is released only when this Callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
