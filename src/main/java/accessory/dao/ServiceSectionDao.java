/*
 * Keeps service_section rows in Room behind the CouponStore methods. insertCoupon writes one
 * ServiceSectionEntity, clearCoupons deletes the whole table, and findCouponsByCode returns the
 * rows whose service_id equals a given value as an RxJava Single. Both writes run in their own
 * transaction on the shared RoomDatabase and are rolled back if they throw. The constructor
 * prepares the SQL adapters and shared statements once. The id, name and service_id columns are
 * all nullable strings.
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

import app.catalog3.ServiceSectionEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceSectionDao implements CouponStore {
  /**
   * Database handle shared by all adapters and statements; every transaction and query in this
   * class runs on it.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ServiceSectionEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ServiceSectionEntity> deletionAdapter;

  private final SharedSQLiteStatement deleteByServiceIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public ServiceSectionDao(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ServiceSectionEntity>(__db) {
      @Override
      public String createQuery() {
        // A new section that collides with an existing row on a key replaces that row rather than
        // failing the insert.
        return "INSERT OR REPLACE INTO `service_section` (`id`,`name`,`service_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServiceSectionEntity entity) {
        // Positions 1 to 3 follow the column order id, name, service_id. Null fields are stored as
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
        if (entity.getServiceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getServiceId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ServiceSectionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `service_section` WHERE `id` = ? AND `service_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServiceSectionEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServiceId());
        }
      }
    };
    this.deleteByServiceIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_section WHERE service_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_section";
        return _query;
      }
    };
  }

  @Override
  public long insertCoupon(final ServiceSectionEntity coupon) {
    // Throws if called from inside a Room suspending transaction, where this blocking transaction
    // may not start.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Yields the SQLite rowid of the inserted row. An exception here skips
      // setTransactionSuccessful, so endTransaction rolls the insert back.
      final long _result = insertionAdapter.insertAndReturnId(coupon);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearCoupons() {
    db.assertNotSuspendingTransaction();
    // The statement is passed back to deleteAllStatement in finally, after db.endTransaction(),
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Removes every section row whatever its service_id; the number of deleted rows is not
      // returned.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<ServiceSectionEntity>> findCouponsByCode(final String serviceId) {
    // A null serviceId binds NULL, and service_id = NULL matches no row, so the Single then emits
    // an empty list.
    final String _sql = "SELECT * FROM service_section WHERE service_id = ?";
    // The query comes from Room's shared pool and holds one argument. It returns to the pool only
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The database is read only after subscription. Each run of call() queries afresh and emits
    // the whole list, which is empty when nothing matches.
    return RxRoom.createSingle(new Callable<List<ServiceSectionEntity>>() {
      @Override
      public List<ServiceSectionEntity> call() {
        // The cursor is read without a cancellation signal and is closed in finally even if
        // mapping throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up once, and a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          // Pre-sized to the row count so that adding rows does not regrow the list.
          final List<ServiceSectionEntity> _result = new ArrayList<ServiceSectionEntity>(_cursor.getCount());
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
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            // Each row becomes a ServiceSectionEntity built from id, name and service_id, in that
            // order, with any of them possibly null.
            final ServiceSectionEntity _item = new ServiceSectionEntity(_tmpId,_tmpName,_tmpServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this callable is garbage collected, so the query stays
        // bound for repeated subscriptions.
        _statement.release();
      }
    });
  }

  /**
   * Empty because all three columns are plain strings and need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
