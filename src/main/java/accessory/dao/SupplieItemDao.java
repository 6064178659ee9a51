package accessory.dao;

import android.database.Cursor;

import androidx.room.h0_2;

import app.catalog3.SupplyItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes supplie_item. The entity's getSupplySectionId and its last constructor argument
 * map to the column spelled supplie_section_id.
 */
public final class SupplieItemDao implements SessionStore {
  private final h0_2 db;

  private final t0.g_2<SupplyItemEntity> insertionAdapter;

  private final t0.f_2<SupplyItemEntity> deletionAdapter;

  private final t0.n_2 deleteBySectionStatement;

  private final t0.n_2 deleteAllStatement;

  public SupplieItemDao(h0_2 __db) {
    this.db = __db;
    this.insertionAdapter = new t0.g_2<SupplyItemEntity>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE overwrites a colliding row instead of failing.
        return "INSERT OR REPLACE INTO `supplie_item` (`id`,`name`,`sku`,`status`,`supplie_section_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(x0.k_2 statement, SupplyItemEntity entity) {
        // Positions 1 to 5 follow the INSERT column list. Position 5 is the section id.
        if (entity.getId() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getName());
        }
        if (entity.getSku() == null) {
          statement.t0(3);
        } else {
          statement.w(3, entity.getSku());
        }
        if (entity.getStatus() == null) {
          statement.t0(4);
        } else {
          statement.w(4, entity.getStatus());
        }
        if (entity.getSupplySectionId() == null) {
          statement.t0(5);
        } else {
          statement.w(5, entity.getSupplySectionId());
        }
      }
    };
    this.deletionAdapter = new t0.f_2<SupplyItemEntity>(__db) {
      @Override
      public String d() {
        // id and supplie_section_id must both match, so a different section id deletes nothing.
        return "DELETE FROM `supplie_item` WHERE `id` = ? AND `supplie_section_id` = ?";
      }

      @Override
      public void g(x0.k_2 statement, SupplyItemEntity entity) {
        if (entity.getId() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getId());
        }
        if (entity.getSupplySectionId() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getSupplySectionId());
        }
      }
    };
    this.deleteBySectionStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM supplie_item WHERE supplie_section_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM supplie_item";
        return _query;
      }
    };
  }

  @Override
  public long insertSession(final SupplyItemEntity session) {
    db.d();
    db.e();
    try {
      final long _result = insertionAdapter.j(session);
      db.A();
      return _result;
    } finally {
      db.i();
    }
  }

  @Override
  public void clearSessions() {
    db.d();
    // Passed back to deleteAllStatement in finally, after db.i(), even if the delete throws.
    final x0.k_2 _stmt = deleteAllStatement.a();
    db.e();
    try {
      _stmt.C();
      db.A();
    } finally {
      db.i();
      deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public he.w_2<List<SupplyItemEntity>> findSessionsByUser(final String sectionId) {
    final String _sql = "SELECT * FROM supplie_item WHERE supplie_section_id = ?";
    final t0.l_2 _statement = t0.l_2.c(_sql, 1);
    int _argIndex = 1;
    if (sectionId == null) {
      _statement.t0(_argIndex);
    } else {
      _statement.w(_argIndex, sectionId);
    }
    return t0.m_2.a(new Callable<List<SupplyItemEntity>>() {
      @Override
      public List<SupplyItemEntity> call() {
        final Cursor _cursor = v0.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = v0.b_2.e(_cursor, "id");
          final int _cursorIndexOfName = v0.b_2.e(_cursor, "name");
          final int _cursorIndexOfSku = v0.b_2.e(_cursor, "sku");
          final int _cursorIndexOfStatus = v0.b_2.e(_cursor, "status");
          // The lookup must use the table's spelling, supplie_section_id, not the entity's
          // "Supply" spelling.
          final int _cursorIndexOfSupplySectionId = v0.b_2.e(_cursor, "supplie_section_id");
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
            // Five positional String arguments: a swap between sku and status still compiles.
            final SupplyItemEntity _item = new SupplyItemEntity(_tmpId,_tmpName,_tmpSku,_tmpStatus,_tmpSupplySectionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a failing row cannot leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converters: every column here is a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
