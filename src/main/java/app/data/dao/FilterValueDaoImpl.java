package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.FilterOption;

import he.w_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores `filter_value` rows for FilterOption, each tied to a filter_id and a category_id. Columns
 * map by position: name holds getLabel() and is_available holds isSelected().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterValueDaoImpl implements SectionDao {
  private final RoomDatabase database;

  private final t0.g_2<FilterOption> insertAdapter;

  private final t0.f_2<FilterOption> deleteAdapter;

  private final t0.n_2 deleteByFilterStatement;

  private final t0.n_2 clearStatement;

  public FilterValueDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new t0.g_2<FilterOption>(database) {
      @Override
      public String d() {
        // OR REPLACE overwrites a row with a conflicting key instead of failing.
        return "INSERT OR REPLACE INTO `filter_value` (`value`,`name`,`count`,`is_available`,`filter_id`,`category_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(final x0.k_2 statement, final FilterOption entity) {
        if (entity.getValue() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getValue());
        }
        if (entity.getLabel() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getLabel());
        }
        // count is nullable. A null Integer is written as NULL, not 0, and reads back as null.
        if (entity.getCount() == null) {
          statement.t0(3);
        } else {
          statement.U(3, entity.getCount().intValue());
        }
        // isSelected() is always written as 1 or 0.
        final int _tmp = entity.isSelected() ? 1 : 0;
        statement.U(4, _tmp);
        if (entity.getFilterId() == null) {
          statement.t0(5);
        } else {
          statement.w(5, entity.getFilterId());
        }
        if (entity.getCategoryId() == null) {
          statement.t0(6);
        } else {
          statement.w(6, entity.getCategoryId());
        }
      }
    };
    this.deleteAdapter = new t0.f_2<FilterOption>(database) {
      @Override
      public String d() {
        return "DELETE FROM `filter_value` WHERE `value` = ? AND `filter_id` = ? AND `category_id` = ?";
      }

      @Override
      public void g(final x0.k_2 statement, final FilterOption entity) {
        if (entity.getValue() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getValue());
        }
        if (entity.getFilterId() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getFilterId());
        }
        if (entity.getCategoryId() == null) {
          statement.t0(3);
        } else {
          statement.w(3, entity.getCategoryId());
        }
      }
    };
    this.deleteByFilterStatement = new t0.n_2(database) {
      @Override
      public String d() {
        final String query = "DELETE FROM filter_value WHERE filter_id = ? AND category_id = ?";
        return query;
      }
    };
    this.clearStatement = new t0.n_2(database) {
      @Override
      public String d() {
        final String query = "DELETE FROM filter_value";
        return query;
      }
    };
  }

  // Deletes every filter_value row in one transaction. The statement is returned after
  // endTransaction even if the delete throws.
  @Override
  public void clear() {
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

  // sectionKey is matched against filter_id and categoryKey against category_id, in that order.
  // Swapping the arguments queries the wrong columns. Both must match, and an empty list comes
  // back when no row does.
  @Override
  public w_2<List<FilterOption>> observeByPair(final String sectionKey,
      final String categoryKey) {
    final String _sql = "SELECT * FROM filter_value WHERE filter_id = ? AND category_id = ?";
    // Two placeholders, bound below at positions 1 and 2.
    final t0.l_2 _statement = t0.l_2.c(_sql, 2);
    int _argIndex = 1;
    if (sectionKey == null) {
      _statement.t0(_argIndex);
    } else {
      _statement.w(_argIndex, sectionKey);
    }
    _argIndex = 2;
    if (categoryKey == null) {
      _statement.t0(_argIndex);
    } else {
      _statement.w(_argIndex, categoryKey);
    }
    return t0.m_2.a(new Callable<List<FilterOption>>() {
      @Override
      public List<FilterOption> call() {
        final Cursor _cursor = v0.c_2.b(FilterValueDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfValue = v0.b_2.e(_cursor, "value");
          final int _cursorIndexOfLabel = v0.b_2.e(_cursor, "name");
          final int _cursorIndexOfCount = v0.b_2.e(_cursor, "count");
          final int _cursorIndexOfIsSelected = v0.b_2.e(_cursor, "is_available");
          final int _cursorIndexOfFilterId = v0.b_2.e(_cursor, "filter_id");
          final int _cursorIndexOfCategoryId = v0.b_2.e(_cursor, "category_id");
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
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero stored value reads as true.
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
            _item = new FilterOption(_tmpValue,_tmpLabel,_tmpCount,_tmpIsSelected,_tmpFilterId,_tmpCategoryId);
            _result.add(_item);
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

  // A single-row insert in its own transaction. Nothing is kept unless setTransactionSuccessful
  // runs before endTransaction.
  @Override
  public long insert(final FilterOption entity) {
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
