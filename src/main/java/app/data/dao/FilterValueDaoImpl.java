/*
 * Caches FilterOption rows in the filter_value table, where each option belongs to a pair of
 * filter_id and category_id. insert binds six fields with INSERT OR REPLACE in a transaction, and
 * clear removes all rows in a transaction that rolls back if the delete throws. observeByPair
 * returns a Single listing the options for one filter and category pair. The query binds its
 * arguments once, when the Single is created, and re-runs on each subscription until finalize
 * releases the pooled query.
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

import app.entity.FilterOption;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterValueDaoImpl implements SectionDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FilterOption> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<FilterOption> deleteAdapter;

  private final SharedSQLiteStatement deleteByFilterStatement;

  private final SharedSQLiteStatement clearStatement;

  public FilterValueDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FilterOption>(database) {
      @Override
      public String createQuery() {
        // Positions 1 to 6 follow this list. The label is stored in the name column and the
        // selected flag in is_available.
        return "INSERT OR REPLACE INTO `filter_value` (`value`,`name`,`count`,`is_available`,`filter_id`,`category_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FilterOption entity) {
        if (entity.getValue() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getValue());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        // Count is a nullable Integer, so an unknown count stays NULL instead of turning into 0.
        if (entity.getCount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCount().intValue());
        }
        // The selected flag is a primitive and is always written as 1 or 0.
        final int _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getFilterId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFilterId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategoryId());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FilterOption>(database) {
      @Override
      public String createQuery() {
        // Options are keyed by value, filter_id and category_id together, so the same value can
        // exist under different filters or categories. A null in any part binds NULL and matches
        // nothing.
        return "DELETE FROM `filter_value` WHERE `value` = ? AND `filter_id` = ? AND `category_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FilterOption entity) {
        if (entity.getValue() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getValue());
        }
        if (entity.getFilterId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFilterId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryId());
        }
      }
    };
    this.deleteByFilterStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every option of one filter within one category. The filter id binds first and
        // the category id second.
        final String query = "DELETE FROM filter_value WHERE filter_id = ? AND category_id = ?";
        return query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM filter_value";
        return query;
      }
    };
  }

  @Override
  public void clear() {
    // A throwing delete skips setTransactionSuccessful, so endTransaction rolls it back. The
    // shared statement is released only after the transaction ends.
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
  public Single<List<FilterOption>> observeByPair(final String sectionKey,
      final String categoryKey) {
    final String _sql = "SELECT * FROM filter_value WHERE filter_id = ? AND category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sectionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionKey);
    }
    _argIndex = 2;
    if (categoryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryKey);
    }
    return RxRoom.createSingle(new Callable<List<FilterOption>>() {
      @Override
      public List<FilterOption> call() {
        final Cursor _cursor = DBUtil.query(FilterValueDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final List<FilterOption> _result = new ArrayList<FilterOption>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FilterOption _item;
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final Integer _tmpCount;
            // A NULL count reads back as a null Integer, mirroring the insert, so "unknown" and 0
            // stay distinct.
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero is_available value reads back as selected.
            _tmpIsSelected = _tmp != 0;
            final String _tmpFilterId;
            if (_cursor.isNull(_cursorIndexOfFilterId)) {
              _tmpFilterId = null;
            } else {
              _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            // The constructor arguments follow the insert's column order. Keep the two in step
            // when fields change.
            _item = new FilterOption(_tmpValue,_tmpLabel,_tmpCount,_tmpIsSelected,_tmpFilterId,_tmpCategoryId);
            _result.add(_item);
          }
          // Never null: no matching rows produce an empty list, which the Single emits as a normal
          // value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is garbage-collected, since the Single may run
      // call on every subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final FilterOption entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. With OR REPLACE, a clashing option is
      // removed first, so the id can be new.
      final long _result = this.insertAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // No converter classes are needed, because every field here maps to text, an integer or a 0/1
  // flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
