/*
 * Persists sku rows through the BannerStore methods. insertBanner writes one ItemEntity,
 * removeBanner deletes the row matching its id and product_id, clearBanners empties the table, and
 * findBannersByPlacement lists the rows for one product_id as an RxJava Single. Each of the three
 * writes runs in its own transaction on the shared RoomDatabase and is rolled back if it throws.
 * The constructor builds the insert and delete adapters and the shared statements once for reuse
 * across calls. All seven columns, including date and price, are stored and read as nullable
 * strings.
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

import app.catalog3.ItemEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDao implements BannerStore {
  /**
   * Database handle shared by every adapter and statement; all transactions and queries here run
   * on it.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ItemEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ItemEntity> deletionAdapter;

  private final SharedSQLiteStatement deleteByProductIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public SkuDao(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out an existing row that collides on a key instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `sku` (`id`,`name`,`sku`,`status`,`date`,`price`,`product_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemEntity entity) {
        // Parameters 1 to 7 follow the column list above. Date and price are bound as text, and
        // null fields as SQL NULL.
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
        if (entity.getDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDate());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrice());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both id and product_id match. An entity with either value
        // null deletes nothing, because = NULL is never true in SQL.
        return "DELETE FROM `sku` WHERE `id` = ? AND `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ItemEntity entity) {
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
        final String _query = "DELETE FROM sku WHERE product_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sku";
        return _query;
      }
    };
  }

  @Override
  public long insertBanner(final ItemEntity banner) {
    // Throws if called from inside a Room suspending transaction, where this blocking transaction
    // may not start.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row. If the call throws, setTransactionSuccessful
      // is skipped and the insert is rolled back.
      final long _result = insertionAdapter.insertAndReturnId(banner);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int removeBanner(final ItemEntity banner) {
    // Starts at zero, so the method returns 0 when no row matched.
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed. For example, a matching id stored
      // under a different product_id leaves that row in place and adds 0.
      _total +=deletionAdapter.handle(banner);
      // Reached only if the delete did not throw; otherwise endTransaction rolls it back and the
      // exception propagates to the caller.
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearBanners() {
    db.assertNotSuspendingTransaction();
    // Passed back to deleteAllStatement in finally, after db.endTransaction(), whether or not the
    // delete succeeds.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // Deletes all sku rows across every product_id; the count of deleted rows is dropped.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<ItemEntity>> findBannersByPlacement(final String placement) {
    // placement is compared with product_id. A null placement binds NULL, which matches no row and
    // gives an empty list.
    final String _sql = "SELECT * FROM sku WHERE product_id = ?";
    // Taken from Room's shared query pool with room for one argument; it is released in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placement == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placement);
    }
    // The query runs only after subscription. Each run of call() emits the full list, which is
    // empty rather than an error when nothing matches.
    return RxRoom.createSingle(new Callable<List<ItemEntity>>() {
      @Override
      public List<ItemEntity> call() {
        // The cursor is opened without a cancellation signal and is closed in finally even when
        // mapping throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // All seven column positions are resolved once. A missing column throws before the loop
          // starts.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          // Sized to the cursor's row count so that appending rows does not regrow the list.
          final List<ItemEntity> _result = new ArrayList<ItemEntity>(_cursor.getCount());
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
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            // Values go in column order: id, name, sku, status, date, price, product_id, each
            // possibly null.
            final ItemEntity _item = new ItemEntity(_tmpId,_tmpName,_tmpSku,_tmpStatus,_tmpDate,_tmpPrice,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this callable is garbage collected, so repeated
        // subscriptions reuse the bound query.
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a plain String and no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
