package accessory.dao;

import android.database.Cursor;

import androidx.room.h0_2;

import app.catalog3.SupplieEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the supplie table. Rows are grouped by product_id for lookup and deletion.
 */
public final class SupplieDao implements DeviceStore {
  private final h0_2 db;

  private final t0.g_2<SupplieEntity> insertionAdapter;

  private final t0.f_2<SupplieEntity> deletionAdapter;

  private final t0.n_2 deleteByProductIdStatement;

  private final t0.n_2 deleteAllStatement;

  public SupplieDao(h0_2 __db) {
    this.db = __db;
    this.insertionAdapter = new t0.g_2<SupplieEntity>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE replaces a row that collides on a key rather than failing.
        return "INSERT OR REPLACE INTO `supplie` (`id`,`name`,`product_id`) VALUES (?,?,?)";
      }

      @Override
      public void g(x0.k_2 statement, SupplieEntity entity) {
        // Positions 1 to 3 follow the INSERT column list.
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
        if (entity.getProductId() == null) {
          statement.t0(3);
        } else {
          statement.w(3, entity.getProductId());
        }
      }
    };
    this.deletionAdapter = new t0.f_2<SupplieEntity>(__db) {
      @Override
      public String d() {
        // id and product_id must both match. A row saved under another product_id survives.
        return "DELETE FROM `supplie` WHERE `id` = ? AND `product_id` = ?";
      }

      @Override
      public void g(x0.k_2 statement, SupplieEntity entity) {
        if (entity.getId() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getId());
        }
        if (entity.getProductId() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getProductId());
        }
      }
    };
    this.deleteByProductIdStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM supplie WHERE product_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM supplie";
        return _query;
      }
    };
  }

  @Override
  public long insertDevice(final SupplieEntity device) {
    db.d();
    db.e();
    try {
      final long _result = insertionAdapter.j(device);
      db.A();
      return _result;
    } finally {
      db.i();
    }
  }

  @Override
  public int removeDevice(final SupplieEntity device) {
    // Starts at 0, so a delete that matches no row returns 0.
    int _total = 0;
    db.d();
    db.e();
    try {
      _total +=deletionAdapter.h(device);
      db.A();
      return _total;
    } finally {
      db.i();
    }
  }

  @Override
  public void clearDevices() {
    db.d();
    // This statement is passed back to deleteAllStatement in finally, after db.i(), even on
    // failure.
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
  public he.w_2<List<SupplieEntity>> findDevicesByUser(final String product) {
    final String _sql = "SELECT * FROM supplie WHERE product_id = ?";
    final t0.l_2 _statement = t0.l_2.c(_sql, 1);
    int _argIndex = 1;
    if (product == null) {
      _statement.t0(_argIndex);
    } else {
      _statement.w(_argIndex, product);
    }
    return t0.m_2.a(new Callable<List<SupplieEntity>>() {
      @Override
      public List<SupplieEntity> call() {
        final Cursor _cursor = v0.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = v0.b_2.e(_cursor, "id");
          final int _cursorIndexOfName = v0.b_2.e(_cursor, "name");
          // Name lookup decouples the mapping from SELECT * column order.
          final int _cursorIndexOfProductId = v0.b_2.e(_cursor, "product_id");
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
            // Positional String arguments: keep id, name, productId order.
            final SupplieEntity _item = new SupplieEntity(_tmpId,_tmpName,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a mapping error does not leave the cursor open.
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
   * No converters: all three columns are strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
