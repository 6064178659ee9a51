/*
 * Stores AccessorySection rows in accessory_section through Room, with an insert, a delete of
 * every row and a lookup by accessory_id. Each write runs synchronously in its own transaction on
 * the shared db. The lookup binds its argument immediately and runs the query each time the
 * returned Single is subscribed. The constructor builds both write statements once for reuse.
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

import app.catalog3.AccessorySection;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes accessory_section. Sections hang off an accessory by accessory_id, which drives
 * the lookup.
 */
public final class AccessorySectionDaoImpl implements PhotoStore {
  /**
   * The shared database behind every statement and transaction in this class.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AccessorySection> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AccessorySectionDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Binds id, name and accessory_id in the order the INSERT lists them, turning each null into
    // SQL NULL.
    this.insertionAdapter = new EntityInsertionAdapter<AccessorySection>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a key collision on (id, accessory_id) replaces the stored row.
        return "INSERT OR REPLACE INTO `accessory_section` (`id`,`name`,`accessory_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AccessorySection entity) {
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
        // findPhotosByAlbum matches on this column. A section stored with a null accessory_id is
        // never returned by that lookup, because `= NULL` is never true.
        if (entity.getAccessoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAccessoryId());
        }
      }
    };
    // Clears the table for every accessory at once, reusing one compiled statement across calls.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accessory_section";
        return _query;
      }
    };
  }

  @Override
  public long insertPhoto(final AccessorySection section) {
    // Throws rather than opening this blocking transaction from a context that belongs to a
    // suspending one.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Gives the rowid of the written row, or -1 on failure. A replaced row also yields a rowid.
      final long _result = insertionAdapter.insertAndReturnId(section);
      // Only a transaction marked successful commits in endTransaction; an unmarked one is rolled
      // back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearPhotos() {
    db.assertNotSuspendingTransaction();
    // Handed back to deleteAllStatement in finally, after db.endTransaction(), even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // The returned row count is ignored, so clearPhotos cannot report how many sections it
      // removed.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<AccessorySection>> findPhotosByAlbum(final String accessoryId) {
    final String _sql = "SELECT * FROM accessory_section WHERE accessory_id = ?";
    // Takes a pooled query with one slot and binds it now, so every subscription to the Single
    // queries this same accessoryId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accessoryId binds NULL, which matches no row, so the Single emits an empty list.
    if (accessoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accessoryId);
    }
    // call() runs on each subscription and emits either the list or the exception it throws.
    return RxRoom.createSingle(new Callable<List<AccessorySection>>() {
      @Override
      public List<AccessorySection> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Resolves column positions by name once; a missing column throws before any row is
          // mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAccessoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory_id");
          // Sized by the row count. With no matches, the caller receives an empty list, not null.
          final List<AccessorySection> _result = new ArrayList<AccessorySection>(_cursor.getCount());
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
            final String _tmpAccessoryId;
            if (_cursor.isNull(_cursorIndexOfAccessoryId)) {
              _tmpAccessoryId = null;
            } else {
              _tmpAccessoryId = _cursor.getString(_cursorIndexOfAccessoryId);
            }
            // The constructor order is id, name, accessoryId, the same as the reads above.
            final AccessorySection _item = new AccessorySection(_tmpId,_tmpName,_tmpAccessoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this Callable is finalized, because the statement
        // serves every subscription.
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
