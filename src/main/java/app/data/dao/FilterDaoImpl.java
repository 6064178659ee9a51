package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.CategoryInfo;

import he.w_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores `filter` rows for CategoryInfo. Each row names the category it belongs to in category_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterDaoImpl implements ChapterDao {
  private final RoomDatabase database;

  private final t0.g_2<CategoryInfo> insertAdapter;

  private final t0.f_2<CategoryInfo> deleteAdapter;

  private final t0.n_2 deleteByCategoryStatement;

  private final t0.n_2 clearStatement;

  public FilterDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new t0.g_2<CategoryInfo>(database) {
      @Override
      public String d() {
        // OR REPLACE overwrites a row with a conflicting key instead of failing.
        return "INSERT OR REPLACE INTO `filter` (`id`,`name`,`category_id`) VALUES (?,?,?)";
      }

      @Override
      public void g(final x0.k_2 statement, final CategoryInfo entity) {
        if (entity.getId() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.t0(3);
        } else {
          statement.w(3, entity.getCategoryId());
        }
      }
    };
    this.deleteAdapter = new t0.f_2<CategoryInfo>(database) {
      @Override
      public String d() {
        return "DELETE FROM `filter` WHERE `id` = ? AND `category_id` = ?";
      }

      @Override
      public void g(final x0.k_2 statement, final CategoryInfo entity) {
        if (entity.getId() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getId());
        }
        if (entity.getCategoryId() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getCategoryId());
        }
      }
    };
    this.deleteByCategoryStatement = new t0.n_2(database) {
      @Override
      public String d() {
        final String query = "DELETE FROM filter WHERE category_id = ?";
        return query;
      }
    };
    this.clearStatement = new t0.n_2(database) {
      @Override
      public String d() {
        final String query = "DELETE FROM filter";
        return query;
      }
    };
  }

  // Deletes every filter row in one transaction. The statement is returned after endTransaction
  // even if the delete throws.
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

  // Returns all filters whose category_id equals parentKey, in unspecified order. No match gives
  // an empty list rather than null.
  @Override
  public w_2<List<CategoryInfo>> observeByParent(final String parentKey) {
    final String _sql = "SELECT * FROM filter WHERE category_id = ?";
    final t0.l_2 _statement = t0.l_2.c(_sql, 1);
    int _argIndex = 1;
    if (parentKey == null) {
      _statement.t0(_argIndex);
    } else {
      _statement.w(_argIndex, parentKey);
    }
    return t0.m_2.a(new Callable<List<CategoryInfo>>() {
      @Override
      public List<CategoryInfo> call() {
        final Cursor _cursor = v0.c_2.b(FilterDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = v0.b_2.e(_cursor, "id");
          final int _cursorIndexOfName = v0.b_2.e(_cursor, "name");
          final int _cursorIndexOfCategoryId = v0.b_2.e(_cursor, "category_id");
          // Presized to the row count so the list does not grow while it fills.
          final List<CategoryInfo> _result = new ArrayList<CategoryInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CategoryInfo _item;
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
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item = new CategoryInfo(_tmpId,_tmpName,_tmpCategoryId);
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
  public long insert(final CategoryInfo entity) {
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
