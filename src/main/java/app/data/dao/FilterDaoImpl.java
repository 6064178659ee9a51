/*
 * Keeps CategoryInfo rows in the filter table, each tied to a parent through category_id. insert
 * writes id, name and category_id with INSERT OR REPLACE inside its own transaction, and clear
 * deletes every row the same way. observeByParent returns a Single that lists the rows for one
 * category_id each time it is subscribed. All work goes through the one RoomDatabase given to the
 * constructor.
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

import app.entity.CategoryInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterDaoImpl implements ChapterDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CategoryInfo> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<CategoryInfo> deleteAdapter;

  private final SharedSQLiteStatement deleteByCategoryStatement;

  private final SharedSQLiteStatement clearStatement;

  public FilterDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<CategoryInfo>(database) {
      @Override
      public String createQuery() {
        // Three bind positions in the order id, name, category_id. A row that clashes on a unique
        // key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `filter` (`id`,`name`,`category_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CategoryInfo entity) {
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
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryId());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CategoryInfo>(database) {
      @Override
      public String createQuery() {
        // Rows are matched on both id and category_id, so the same id under another category is
        // left untouched.
        return "DELETE FROM `filter` WHERE `id` = ? AND `category_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CategoryInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategoryId());
        }
      }
    };
    this.deleteByCategoryStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM filter WHERE category_id = ?";
        return query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM filter";
        return query;
      }
    };
  }

  @Override
  public void clear() {
    // A throwing delete skips setTransactionSuccessful, so endTransaction rolls it back. The
    // statement returns to the shared pool only after the transaction ends.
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
  public Single<List<CategoryInfo>> observeByParent(final String parentKey) {
    final String _sql = "SELECT * FROM filter WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentKey);
    }
    return RxRoom.createSingle(new Callable<List<CategoryInfo>>() {
      @Override
      public List<CategoryInfo> call() {
        final Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          // The list is presized to the row count, and each row adds one CategoryInfo in cursor
          // order.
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
          // The result is never null: no matching rows produce an empty list, which createSingle
          // emits as a normal value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected, since each subscription re-runs
      // call with the same bound argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final CategoryInfo entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, which can be a new id when OR REPLACE has
      // removed a clashing row.
      final long _result = this.insertAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // No converter classes are needed, because every column here is text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
