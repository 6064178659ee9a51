/*
 * Stores SupplieSectionEntity rows in supplie_section and reads back the sections of one supply.
 * Only an insert, a table-wide clear and a lookup exist; no single row can be deleted. insertItem
 * and clearItems each run one statement in a transaction of their own on the calling thread, and
 * findItemsByName binds its supplie_id at once but queries only when the returned Single is
 * subscribed. All share the RoomDatabase given to the constructor.
 */
package accessory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.catalog3.SupplieSectionEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes supplie_section. Sections hang off a supply by supplie_id, which drives the
 * lookup.
 */
public final class SupplieSectionDaoImpl implements ItemStore {
  /**
   * The database every method uses; writes open their own transactions on it, and the lookup runs
   * on it at subscription.
   */
  private final RoomDatabase db;

  /**
   * Binds id, name and supplie_id in column-list order, with null fields stored as SQL NULL.
   */
  private final EntityInsertionAdapter<SupplieSectionEntity> insertionAdapter;

  /**
   * Deletes every section row; borrowed and handed back by clearItems.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public SupplieSectionDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SupplieSectionEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a key collision on (id, supplie_id) replaces the stored row.
        return "INSERT OR REPLACE INTO `supplie_section` (`id`,`name`,`supplie_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SupplieSectionEntity entity) {
        // Indexes 1 to 3 match the column list; each value is null-checked because bindString is
        // not given null.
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
        if (entity.getSupplieId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSupplieId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supplie_section";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(final SupplieSectionEntity section) {
    // Runs before beginTransaction, so a misuse fails with no transaction open.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, not the string id.
      final long _result = insertionAdapter.insertAndReturnId(section);
      // If the insert throws, this mark is skipped and endTransaction rolls the write back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearItems() {
    db.assertNotSuspendingTransaction();
    // Handed back to deleteAllStatement in finally, after db.endTransaction(), even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // The count of deleted rows is dropped.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<SupplieSectionEntity>> findItemsByName(final String supplieId) {
    final String _sql = "SELECT * FROM supplie_section WHERE supplie_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null supplieId gives `supplie_id = NULL`, which never matches, so the Single emits an
    // empty list.
    if (supplieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supplieId);
    }
    return RxRoom.createSingle(new Callable<List<SupplieSectionEntity>>() {
      @Override
      public List<SupplieSectionEntity> call() {
        // Runs at subscription; false: no in-memory copy of the cursor, null: no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Found by name because SELECT * fixes no order; a missing column throws before any row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSupplieId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplie_id");
          // Sized to the row count; no rows yields an empty, non-null list.
          final List<SupplieSectionEntity> _result = new ArrayList<SupplieSectionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            final String _tmpSupplieId;
            if (_cursor.isNull(_cursorIndexOfSupplieId)) {
              _tmpSupplieId = null;
            } else {
              _tmpSupplieId = _cursor.getString(_cursorIndexOfSupplieId);
            }
            final SupplieSectionEntity _item = new SupplieSectionEntity(_tmpId,_tmpName,_tmpSupplieId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is finalized, so the Single can be
        // subscribed again.
        _statement.release();
      }
    });
  }

  /**
   * No converters needed: all three columns are plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
