/*
 * Stores supplie rows through the DeviceStore methods. insertDevice writes one SupplieEntity,
 * removeDevice deletes the row matching its id and product_id, clearDevices empties the table, and
 * findDevicesByUser returns the rows for one product_id as an RxJava Single. Each write runs in
 * its own transaction on the shared RoomDatabase and is rolled back if it throws. Adapters and
 * shared statements are built once in the constructor. All three columns are nullable strings.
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

import app.catalog3.SupplieEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SupplieDao implements DeviceStore {
  /**
   * Database handle shared by all adapters and statements; each method's transaction or query runs
   * on it.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SupplieEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<SupplieEntity> deletionAdapter;

  private final SharedSQLiteStatement deleteByProductIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public SupplieDao(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SupplieEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a colliding insert replace the existing row instead of failing with a
        // constraint error.
        return "INSERT OR REPLACE INTO `supplie` (`id`,`name`,`product_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SupplieEntity entity) {
        // Positions 1 to 3 match id, name, product_id in the column list. Nulls are bound as SQL
        // NULL.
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
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SupplieEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes only a row whose id and product_id both match. A null in either field deletes
        // nothing, since = NULL is never true in SQL.
        return "DELETE FROM `supplie` WHERE `id` = ? AND `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SupplieEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductId());
        }
      }
    };
    this.deleteByProductIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supplie WHERE product_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supplie";
        return _query;
      }
    };
  }

  @Override
  public long insertDevice(final SupplieEntity device) {
    // Throws if called from within a Room suspending transaction, where this blocking transaction
    // may not begin.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Gives the SQLite rowid of the new row. An exception skips setTransactionSuccessful, so
      // endTransaction rolls the insert back.
      final long _result = insertionAdapter.insertAndReturnId(device);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int removeDevice(final SupplieEntity device) {
    // Starts at zero so that 0 is returned when the delete matched no row.
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Adds the number of rows removed. For example, an id whose stored product_id differs
      // matches nothing and adds 0.
      _total +=deletionAdapter.handle(device);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearDevices() {
    db.assertNotSuspendingTransaction();
    // This statement is passed back to deleteAllStatement in finally, after db.endTransaction(),
    // even on failure.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Removes every supplie row regardless of product_id; the deleted-row count is discarded.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<SupplieEntity>> findDevicesByUser(final String product) {
    // product is compared with product_id. A null product binds NULL, which matches no row, so the
    // Single then emits an empty list.
    final String _sql = "SELECT * FROM supplie WHERE product_id = ?";
    // Borrowed from Room's shared query pool for one argument and released in finalize, not after
    // call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
    }
    // Nothing is read until subscription. Each run of call() queries again and emits the whole
    // list, which is empty when nothing matches.
    return RxRoom.createSingle(new Callable<List<SupplieEntity>>() {
      @Override
      public List<SupplieEntity> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are resolved once, and a missing column throws before any row is
          // mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final List<SupplieEntity> _result = new ArrayList<SupplieEntity>(_cursor.getCount());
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
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            // Built from id, name and product_id in column order; any of them may be null.
            final SupplieEntity _item = new SupplieEntity(_tmpId,_tmpName,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this callable is garbage collected, so the bound query
        // serves repeated subscriptions.
        _statement.release();
      }
    });
  }

  /**
   * Empty because all three columns are plain strings and no converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
