/*
 * Stores ProductEntity rows in the asset table through Room, with an insert, a delete matched on
 * id and product_id, a delete of every row and a lookup by product_id. The three writes run
 * synchronously, each in its own transaction on the shared db. The lookup binds its argument
 * immediately and queries only when the returned Single is subscribed. The constructor builds the
 * write statements once, and every call reuses them.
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

import app.catalog3.ProductEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the asset table: the document groups of a product, found by product_id. The
 * documents themselves live in asset_document.
 */
public final class AssetDaoImpl implements AlbumStore {
  /**
   * The shared database all statements compile against and all writes open their transactions on.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ProductEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ProductEntity> deletionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AssetDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Binds id, name and product_id in the INSERT's column order; each null field becomes SQL
    // NULL.
    this.insertionAdapter = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row with the same id and product_id is overwritten.
        return "INSERT OR REPLACE INTO `asset` (`id`,`name`,`product_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProductEntity entity) {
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
    // Binds only id and product_id, so an entity's name has no effect on which row is removed.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id and product_id together, as the table key does.
        return "DELETE FROM `asset` WHERE `id` = ? AND `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProductEntity entity) {
        // A null id or product_id binds NULL, which no `=` comparison matches, so removeAlbum then
        // returns 0.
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
    // Removes every asset row for every product. The compiled statement is shared through acquire
    // and release.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM asset";
        return _query;
      }
    };
  }

  @Override
  public long insertAlbum(final ProductEntity asset) {
    // Room throws here if the call comes from a context tied to a suspending transaction, instead
    // of nesting this blocking transaction in it.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row, or -1 if the insert fails. On a clash,
      // REPLACE deletes the old row first, so the call still succeeds.
      final long _result = insertionAdapter.insertAndReturnId(asset);
      // Without this mark, endTransaction rolls back and the returned rowid would point at
      // nothing.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int removeAlbum(final ProductEntity asset) {
    // Starts at 0, so a delete that matches no row returns 0.
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle reports rows removed. For example, deleting an existing asset gives 1, and
      // repeating the same call gives 0.
      _total +=deletionAdapter.handle(asset);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      // Always ends the transaction, committing only if the success mark was reached.
      db.endTransaction();
    }
  }

  @Override
  public void clearAlbums() {
    db.assertNotSuspendingTransaction();
    // Handed back to deleteAllStatement in finally, after db.endTransaction(), even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // The deleted-row count is discarded; clearAlbums returns nothing either way.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<ProductEntity>> findAlbumsByOwner(final String productId) {
    final String _sql = "SELECT * FROM asset WHERE product_id = ?";
    // A pooled query with one argument slot, bound immediately, so every subscription to the
    // Single uses this productId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null productId binds NULL and matches nothing, so the Single emits an empty list.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // Re-runs the query on each subscription, emitting the mapped list or the exception thrown
    // while building it.
    return RxRoom.createSingle(new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are found by name once; a missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          // Sized to the cursor's row count, so an unknown product yields an empty list, never
          // null.
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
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
            // The argument order is id, name, productId, matching the reads above.
            final ProductEntity _item = new ProductEntity(_tmpId,_tmpName,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releases the cursor whether mapping finished or threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this Callable is finalized, since every
        // subscription reuses its bound argument.
        _statement.release();
      }
    });
  }

  /**
   * No converters: all three columns are strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
