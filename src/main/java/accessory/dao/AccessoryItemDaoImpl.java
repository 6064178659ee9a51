/*
 * Stores AccessoryItemEntity rows in accessory_item through Room, with an insert, a delete of
 * every row and a lookup by accessory_section_id. This class deletes no single row, so an item
 * leaves the table here only through clearTags or by being replaced on insert. Each write runs
 * synchronously in its own transaction on the shared db. The lookup binds its argument immediately
 * and queries only when its Single is subscribed. The constructor creates both write statements
 * once for reuse.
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

import app.catalog3.AccessoryItemEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes accessory_item. Items belong to an accessory section through
 * accessory_section_id, which drives the lookup.
 */
public final class AccessoryItemDaoImpl implements TagStore {
  /**
   * The shared database that compiles every statement and owns the transactions wrapped around the
   * writes.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AccessoryItemEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AccessoryItemDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Binds the five values in the order the INSERT lists its columns. sku and status are strings
    // like the rest, and each null becomes SQL NULL.
    this.insertionAdapter = new EntityInsertionAdapter<AccessoryItemEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a key collision on (id, accessory_section_id) replaces the stored row.
        return "INSERT OR REPLACE INTO `accessory_item` (`id`,`name`,`sku`,`status`,`accessory_section_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AccessoryItemEntity entity) {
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
        // findTagsByLabel filters on this value. An item saved with a null section id is stored,
        // but no lookup here can return it, because `= NULL` never matches.
        if (entity.getAccessorySectionId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAccessorySectionId());
        }
      }
    };
    // Empties the whole table regardless of section. The compiled statement is shared across calls
    // through acquire and release.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accessory_item";
        return _query;
      }
    };
  }

  @Override
  public long insertTag(final AccessoryItemEntity item) {
    // Throws if called from a context tied to a suspending Room transaction, instead of opening a
    // blocking one inside it.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, or -1 if SQLite rejects the insert. A replaced row
      // still yields a rowid, because REPLACE deletes the old row and then inserts.
      final long _result = insertionAdapter.insertAndReturnId(item);
      // endTransaction commits only if this mark was set; without it, the insert would be rolled
      // back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearTags() {
    db.assertNotSuspendingTransaction();
    // Handed back to deleteAllStatement in finally, after db.endTransaction(), even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so clearTags reports nothing back to its caller.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<AccessoryItemEntity>> findTagsByLabel(final String sectionId) {
    final String _sql = "SELECT * FROM accessory_item WHERE accessory_section_id = ?";
    // Acquires a pooled query with one argument slot. The argument is bound now, so every
    // subscription to the Single queries this same sectionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sectionId binds NULL, which matches no row, so the Single emits an empty list.
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    // Runs call() afresh on each subscription, emitting the built list or failing with the
    // exception it throws.
    return RxRoom.createSingle(new Callable<List<AccessoryItemEntity>>() {
      @Override
      public List<AccessoryItemEntity> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // All five column positions are looked up by name before any row is read. A missing
          // column throws at once.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAccessorySectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory_section_id");
          // Pre-sized to the row count, so a section with no items yields an empty list, not null.
          final List<AccessoryItemEntity> _result = new ArrayList<AccessoryItemEntity>(_cursor.getCount());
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
            final String _tmpAccessorySectionId;
            if (_cursor.isNull(_cursorIndexOfAccessorySectionId)) {
              _tmpAccessorySectionId = null;
            } else {
              _tmpAccessorySectionId = _cursor.getString(_cursorIndexOfAccessorySectionId);
            }
            // The argument order is id, name, sku, status, section id, which must stay in step
            // with the reads above.
            final AccessoryItemEntity _item = new AccessoryItemEntity(_tmpId,_tmpName,_tmpSku,_tmpStatus,_tmpAccessorySectionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on both the normal and the exceptional path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to the pool only once this Callable is finalized, since each
        // subscription reuses its bindings.
        _statement.release();
      }
    });
  }

  /**
   * No converters: every column is a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
