/*
 * Keeps supplie_item rows behind the SessionStore methods. insertSession writes one
 * SupplyItemEntity, clearSessions deletes the whole table, and findSessionsByUser returns the rows
 * with a given supplie_section_id as an RxJava Single. Both writes run in their own transaction on
 * the shared RoomDatabase and are rolled back if they throw. The constructor prepares the adapters
 * and shared statements once. The entity's supply section id is kept in the supplie_section_id
 * column, and all five columns are nullable strings.
 */
package accessory.dao;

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

import app.catalog3.SupplyItemEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SupplieItemDao implements SessionStore {
  /**
   * Database handle shared by every adapter and statement; all transactions and queries in this
   * class run on it.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SupplyItemEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<SupplyItemEntity> deletionAdapter;

  private final SharedSQLiteStatement deleteBySectionStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public SupplieItemDao(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SupplyItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that collides with an existing row on a key replaces that row
        // rather than failing.
        return "INSERT OR REPLACE INTO `supplie_item` (`id`,`name`,`sku`,`status`,`supplie_section_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SupplyItemEntity entity) {
        // Positions 1 to 5 must follow the column list in createQuery. Null fields are stored as
        // SQL NULL.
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
        if (entity.getSku() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSku());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStatus());
        }
        // getSupplySectionId supplies the value for the supplie_section_id column;
        // findSessionsByUser maps that column back into the same entity field.
        if (entity.getSupplySectionId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSupplySectionId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SupplyItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `supplie_item` WHERE `id` = ? AND `supplie_section_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SupplyItemEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getSupplySectionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSupplySectionId());
        }
      }
    };
    this.deleteBySectionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supplie_item WHERE supplie_section_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supplie_item";
        return _query;
      }
    };
  }

  @Override
  public long insertSession(final SupplyItemEntity session) {
    // Throws if called from inside a Room suspending transaction, where this blocking transaction
    // may not start.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row. A replaced row is deleted first, so the id
      // belongs to the new row.
      final long _result = insertionAdapter.insertAndReturnId(session);
      // Marks the transaction for commit only when the insert did not throw; otherwise
      // endTransaction rolls it back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearSessions() {
    db.assertNotSuspendingTransaction();
    // Passed back to deleteAllStatement in finally, after db.endTransaction(), even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Deletes every supplie_item row across all sections; the count of deleted rows is
      // discarded.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<SupplyItemEntity>> findSessionsByUser(final String sectionId) {
    // A null sectionId binds NULL, and supplie_section_id = NULL matches no row, so the Single
    // then emits an empty list.
    final String _sql = "SELECT * FROM supplie_item WHERE supplie_section_id = ?";
    // Taken from Room's shared query pool with one argument slot; it returns to the pool in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    // The database is read only after subscription. Each run of call() emits the full list, which
    // is empty rather than an error when no row matches.
    return RxRoom.createSingle(new Callable<List<SupplyItemEntity>>() {
      @Override
      public List<SupplyItemEntity> call() {
        // The query runs without a cancellation signal, and the finally block closes the cursor
        // even when mapping throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Positions are looked up once before the loop. A missing column throws here rather than
          // the loop reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSupplySectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "supplie_section_id");
          // Pre-sized to the cursor's row count so that adding rows does not regrow the list.
          final List<SupplyItemEntity> _result = new ArrayList<SupplyItemEntity>(_cursor.getCount());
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
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSupplySectionId;
            if (_cursor.isNull(_cursorIndexOfSupplySectionId)) {
              _tmpSupplySectionId = null;
            } else {
              _tmpSupplySectionId = _cursor.getString(_cursorIndexOfSupplySectionId);
            }
            // Values are passed in column order: id, name, sku, status, section id, each possibly
            // null.
            final SupplyItemEntity _item = new SupplyItemEntity(_tmpId,_tmpName,_tmpSku,_tmpStatus,_tmpSupplySectionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this callable is garbage collected, so the bound
        // query can serve repeated subscriptions.
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column is a plain string that needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
