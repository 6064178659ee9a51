package accessory.dao;

import android.database.Cursor;

import androidx.room.h0_2;

import app.catalog3.ItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the sku table. Unlike the other item tables here, it also carries date and
 * price and supports removing one row.
 */
public final class SkuDao implements BannerStore {
  private final h0_2 db;

  private final t0.g_2<ItemEntity> insertionAdapter;

  private final t0.f_2<ItemEntity> deletionAdapter;

  private final t0.n_2 deleteByProductIdStatement;

  private final t0.n_2 deleteAllStatement;

  public SkuDao(h0_2 __db) {
    this.db = __db;
    this.insertionAdapter = new t0.g_2<ItemEntity>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE overwrites a row that collides on a key instead of failing.
        return "INSERT OR REPLACE INTO `sku` (`id`,`name`,`sku`,`status`,`date`,`price`,`product_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(x0.k_2 statement, ItemEntity entity) {
        // Bind positions 1 to 7 mirror the INSERT column list, with date at 5 and price at 6. The
        // compiler will not catch a shuffle here.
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
        if (entity.getDate() == null) {
          statement.t0(5);
        } else {
          statement.w(5, entity.getDate());
        }
        if (entity.getPrice() == null) {
          statement.t0(6);
        } else {
          statement.w(6, entity.getPrice());
        }
        if (entity.getProductId() == null) {
          statement.t0(7);
        } else {
          statement.w(7, entity.getProductId());
        }
      }
    };
    this.deletionAdapter = new t0.f_2<ItemEntity>(__db) {
      @Override
      public String d() {
        // Matches on id and product_id together, so an entity carrying a different product_id from
        // the stored row is not removed.
        return "DELETE FROM `sku` WHERE `id` = ? AND `product_id` = ?";
      }

      @Override
      public void g(x0.k_2 statement, ItemEntity entity) {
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
        final String _query = "DELETE FROM sku WHERE product_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sku";
        return _query;
      }
    };
  }

  @Override
  public long insertBanner(final ItemEntity banner) {
    db.d();
    db.e();
    try {
      final long _result = insertionAdapter.j(banner);
      db.A();
      return _result;
    } finally {
      db.i();
    }
  }

  @Override
  public int removeBanner(final ItemEntity banner) {
    // Holds the affected-row count of the single delete. Removing an entity that is not in the
    // table returns 0.
    int _total = 0;
    db.d();
    db.e();
    try {
      _total +=deletionAdapter.h(banner);
      // The count is returned only after this call. If the delete throws, the finally block still
      // runs and nothing is returned.
      db.A();
      return _total;
    } finally {
      db.i();
    }
  }

  @Override
  public void clearBanners() {
    db.d();
    // Passed back to deleteAllStatement in finally, after db.i(), whether or not the delete
    // succeeds.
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
  public he.w_2<List<ItemEntity>> findBannersByPlacement(final String placement) {
    final String _sql = "SELECT * FROM sku WHERE product_id = ?";
    final t0.l_2 _statement = t0.l_2.c(_sql, 1);
    int _argIndex = 1;
    if (placement == null) {
      _statement.t0(_argIndex);
    } else {
      _statement.w(_argIndex, placement);
    }
    return t0.m_2.a(new Callable<List<ItemEntity>>() {
      @Override
      public List<ItemEntity> call() {
        final Cursor _cursor = v0.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = v0.b_2.e(_cursor, "id");
          final int _cursorIndexOfName = v0.b_2.e(_cursor, "name");
          final int _cursorIndexOfSku = v0.b_2.e(_cursor, "sku");
          final int _cursorIndexOfStatus = v0.b_2.e(_cursor, "status");
          // Columns are found by name, so SELECT * column order is irrelevant.
          final int _cursorIndexOfDate = v0.b_2.e(_cursor, "date");
          final int _cursorIndexOfPrice = v0.b_2.e(_cursor, "price");
          final int _cursorIndexOfProductId = v0.b_2.e(_cursor, "product_id");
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
            // Date and price are read with getString and handed over unparsed. A malformed price
            // only shows up where the entity's fields are used.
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
            // Seven positional String arguments: swapping date and price still compiles and maps
            // silently.
            final ItemEntity _item = new ItemEntity(_tmpId,_tmpName,_tmpSku,_tmpStatus,_tmpDate,_tmpPrice,_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a failing row still releases the cursor.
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
   * No converters: date and price travel as strings, not as date or number types.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
