/*
 * Stores and reads service_item rows in a Room database through the ContactStore methods.
 * insertContact writes one ServiceItemEntity, clearContacts empties the table, and
 * findContactsByUser returns every row with a given service_section_id as an RxJava Single. Both
 * writes run in their own transaction on the shared RoomDatabase, so if one throws it is rolled
 * back. The constructor builds the SQL adapters and shared statements once, and each call reuses
 * them. Rows are mapped column by column: every field may be null, and the care-pack flag is kept
 * as an integer.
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

import app.catalog3.ServiceItemEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceItemDao implements ContactStore {
  /**
   * Database handle shared by every adapter and statement below; all transactions and queries in
   * this class run on it.
   */
  private final RoomDatabase db;

  /**
   * Binds the six columns of a ServiceItemEntity to the INSERT OR REPLACE statement that
   * insertContact runs.
   */
  private final EntityInsertionAdapter<ServiceItemEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ServiceItemEntity> deletionAdapter;

  private final SharedSQLiteStatement deleteBySectionStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public ServiceItemDao(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ServiceItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing row on a primary key or unique
        // constraint replaces that row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `service_item` (`id`,`name`,`sku`,`status`,`is_care_pack`,`service_section_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServiceItemEntity entity) {
        // Each nullable field is bound as SQL NULL rather than an empty string. Parameter
        // positions 1 to 6 must follow the column list in createQuery.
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
        // The care-pack flag is stored as 1/0, or NULL when unknown
        final Integer _tmp;
        if (entity.getCarePack() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getCarePack() ? 1 : 0;
        }
        // Binding NULL here rather than 0 keeps an unknown flag apart from false when
        // findContactsByUser reads it back.
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getServiceSectionId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServiceSectionId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ServiceItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `service_item` WHERE `id` = ? AND `service_section_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServiceItemEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getServiceSectionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServiceSectionId());
        }
      }
    };
    this.deleteBySectionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_item WHERE service_section_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_item";
        return _query;
      }
    };
  }

  @Override
  public long insertContact(final ServiceItemEntity item) {
    // Throws if the call comes from inside a Room suspending transaction, where this blocking
    // transaction may not be opened.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. With OR REPLACE, a collision still yields the
      // new row's id and the old row is gone.
      final long _result = insertionAdapter.insertAndReturnId(item);
      // Only marks the transaction for commit. If insertAndReturnId throws, this line is skipped
      // and endTransaction rolls the insert back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearContacts() {
    db.assertNotSuspendingTransaction();
    // The statement taken here is passed back to deleteAllStatement in the finally block, after
    // db.endTransaction(), so that happens even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Deletes every row in service_item, whatever its section; the count of deleted rows is
      // discarded.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<ServiceItemEntity>> findContactsByUser(final String sectionId) {
    // The single ? is bound below. A null sectionId binds NULL, and because = NULL is never true
    // in SQL, the Single then emits an empty list.
    final String _sql = "SELECT * FROM service_item WHERE service_section_id = ?";
    // Takes a query object from Room's shared pool, sized for one argument. It goes back to the
    // pool in finalize below, not when call() ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    // Nothing reads the database until the Single is subscribed. call() then runs the query and
    // emits the whole list, which is empty rather than an error when no row matches.
    return RxRoom.createSingle(new Callable<List<ServiceItemEntity>>() {
      @Override
      public List<ServiceItemEntity> call() {
        // Runs the bound query without a cancellation signal. The finally block closes the cursor
        // even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop. A missing column throws here
          // instead of letting the loop read the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCarePack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_care_pack");
          final int _cursorIndexOfServiceSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_section_id");
          // Pre-sizing to the cursor's row count keeps the list from regrowing as rows are added.
          final List<ServiceItemEntity> _result = new ArrayList<ServiceItemEntity>(_cursor.getCount());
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
            final Boolean _tmpCarePack;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCarePack)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCarePack);
            }
            if (_tmp == null) {
              _tmpCarePack = null;
            } else {
              // Any non-zero stored value reads as true, so 1 or 5 give TRUE and 0 gives FALSE. A
              // NULL column has already become a null Boolean above.
              _tmpCarePack = _tmp != 0;
            }
            final String _tmpServiceSectionId;
            if (_cursor.isNull(_cursorIndexOfServiceSectionId)) {
              _tmpServiceSectionId = null;
            } else {
              _tmpServiceSectionId = _cursor.getString(_cursorIndexOfServiceSectionId);
            }
            // Values are passed in column order: id, name, sku, status, care-pack flag, section
            // id.
            final ServiceItemEntity _item = new ServiceItemEntity(_tmpId,_tmpName,_tmpSku,_tmpStatus,_tmpCarePack,_tmpServiceSectionId);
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
        // query can serve repeated subscriptions of the same Single.
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a String or to the integer-backed Boolean, so no type
   * converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
