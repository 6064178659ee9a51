/*
 * Stores ContentEntity rows in selling_point and reads them back for one product. The three
 * writes, insertWishlist, removeWishlist and clearWishlists, each wrap one statement in a
 * transaction of their own on the calling thread, using insertionAdapter, deletionAdapter and
 * deleteAllStatement in turn. Inserts bind all four fields, while deletes bind only id and
 * product_id. findWishlistsByUser binds its argument at once but defers the query to a Single that
 * rebuilds a ContentEntity from each row. All paths share the RoomDatabase handed to the
 * constructor.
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

import app.catalog3.ContentEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes selling_point, the selling points of a product, found by product_id. title and
 * description may be NULL.
 */
public final class SellingPointDaoImpl implements WishlistStore {
  /**
   * The one database every method works on; each write opens its own transaction here, and the
   * lookup queries it when its Single is subscribed.
   */
  private final RoomDatabase db;

  /**
   * Binds id, title, description and product_id in that order; null values become SQL NULL.
   */
  private final EntityInsertionAdapter<ContentEntity> insertionAdapter;

  /**
   * Uses only id and product_id, so a ContentEntity with other text still deletes the stored row.
   */
  private final EntityDeletionOrUpdateAdapter<ContentEntity> deletionAdapter;

  /**
   * The statement that deletes every row; clearWishlists borrows it and gives it back.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public SellingPointDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ContentEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row with the same id and product_id is overwritten.
        return "INSERT OR REPLACE INTO `selling_point` (`id`,`title`,`description`,`product_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContentEntity entity) {
        // Placeholders are numbered from 1 in column-list order; each field is null-checked
        // because bindString is not given null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ContentEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id and product_id together, as the table key does.
        return "DELETE FROM `selling_point` WHERE `id` = ? AND `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContentEntity entity) {
        // 1 is id and 2 is product_id; a null binds NULL, which `=` never matches, so nothing is
        // deleted.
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
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selling_point";
        return _query;
      }
    };
  }

  @Override
  public long insertWishlist(final ContentEntity sellingPoint) {
    // Runs before beginTransaction so a misuse fails with no transaction left open.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Yields the SQLite row id of the written row, not the entity's string id.
      final long _result = insertionAdapter.insertAndReturnId(sellingPoint);
      // endTransaction commits only after this mark; if the insert throws, the mark is skipped and
      // the write is rolled back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int removeWishlist(final ContentEntity sellingPoint) {
    // Starts at 0, so a delete that matches no row returns 0.
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle gives the number of rows the DELETE removed.
      _total +=deletionAdapter.handle(sellingPoint);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearWishlists() {
    db.assertNotSuspendingTransaction();
    // Handed back to deleteAllStatement in finally, after db.endTransaction(), even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // The deleted-row count is dropped; the method returns nothing.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<ContentEntity>> findWishlistsByUser(final String productId) {
    final String _sql = "SELECT * FROM selling_point WHERE product_id = ?";
    // One argument slot, bound now: the Single carries the productId passed to this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With null, the clause reads `product_id = NULL`, which is never true, so the Single emits an
    // empty list.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // The query runs only on subscription; the list returned by call() is what the Single emits.
    return RxRoom.createSingle(new Callable<List<ContentEntity>>() {
      @Override
      public List<ContentEntity> call() {
        // false: no in-memory copy of the cursor; null: no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Looked up by name since SELECT * fixes no column order; an absent column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          // Capacity is the row count; no rows gives an empty list, never null.
          final List<ContentEntity> _result = new ArrayList<ContentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            // A NULL title or description, which the table allows, stays null in the entity
            // instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final ContentEntity _item = new ContentEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping a row does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released to the pool only when the Callable is finalized, so resubscribing reuses the
        // bound query.
        _statement.release();
      }
    });
  }

  /**
   * No converters: all four columns are strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
