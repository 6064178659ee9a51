package accessory.dao;

import android.database.Cursor;

import androidx.room.h0_2;

import app.catalog3.ServiceSectionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes service_section. Rows hang off a parent by service_id, which drives lookup and,
 * together with id, deletion.
 */
public final class ServiceSectionDao implements CouponStore {
  private final h0_2 db;

  private final t0.g_2<ServiceSectionEntity> insertionAdapter;

  private final t0.f_2<ServiceSectionEntity> deletionAdapter;

  private final t0.n_2 deleteByServiceIdStatement;

  private final t0.n_2 deleteAllStatement;

  public ServiceSectionDao(h0_2 __db) {
    this.db = __db;
    this.insertionAdapter = new t0.g_2<ServiceSectionEntity>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE: a key collision replaces the stored row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `service_section` (`id`,`name`,`service_id`) VALUES (?,?,?)";
      }

      @Override
      public void g(x0.k_2 statement, ServiceSectionEntity entity) {
        // Indices 1 to 3 must stay in step with the column order in the INSERT above.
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
        if (entity.getServiceId() == null) {
          statement.t0(3);
        } else {
          statement.w(3, entity.getServiceId());
        }
      }
    };
    this.deletionAdapter = new t0.f_2<ServiceSectionEntity>(__db) {
      @Override
      public String d() {
        // Deletion needs both id and service_id to match. A stale service_id leaves the row in
        // place.
        return "DELETE FROM `service_section` WHERE `id` = ? AND `service_id` = ?";
      }

      @Override
      public void g(x0.k_2 statement, ServiceSectionEntity entity) {
        if (entity.getId() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getId());
        }
        if (entity.getServiceId() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getServiceId());
        }
      }
    };
    this.deleteByServiceIdStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM service_section WHERE service_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM service_section";
        return _query;
      }
    };
  }

  @Override
  public long insertCoupon(final ServiceSectionEntity coupon) {
    db.d();
    db.e();
    try {
      final long _result = insertionAdapter.j(coupon);
      db.A();
      return _result;
    } finally {
      db.i();
    }
  }

  @Override
  public void clearCoupons() {
    db.d();
    // The statement is passed back to deleteAllStatement in finally, after db.i(), even if the
    // delete throws.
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
  public he.w_2<List<ServiceSectionEntity>> findCouponsByCode(final String serviceId) {
    final String _sql = "SELECT * FROM service_section WHERE service_id = ?";
    final t0.l_2 _statement = t0.l_2.c(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.t0(_argIndex);
    } else {
      _statement.w(_argIndex, serviceId);
    }
    return t0.m_2.a(new Callable<List<ServiceSectionEntity>>() {
      @Override
      public List<ServiceSectionEntity> call() {
        final Cursor _cursor = v0.c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = v0.b_2.e(_cursor, "id");
          final int _cursorIndexOfName = v0.b_2.e(_cursor, "name");
          // Lookup by column name keeps the mapping independent of SELECT * column order.
          final int _cursorIndexOfServiceId = v0.b_2.e(_cursor, "service_id");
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
            // All three arguments are positional Strings. Swapping id and name compiles and
            // silently stores them in the wrong fields.
            final ServiceSectionEntity _item = new ServiceSectionEntity(_tmpId,_tmpName,_tmpServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a mapping failure cannot leave the cursor open.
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
   * No converters needed: all three columns are plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
