package accessory.dao;

import android.database.Cursor;

import androidx.room.h0_2;

import app.catalog3.ServiceItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the service_item table. The INSERT, both DELETEs, the SELECT and the name
 * lookups below all spell out the same six columns, so renaming a column means editing each of
 * them.
 */
public final class ServiceItemDao implements ContactStore {
  private final h0_2 db;

  private final t0.g_2<ServiceItemEntity> insertionAdapter;

  private final t0.f_2<ServiceItemEntity> deletionAdapter;

  private final t0.n_2 deleteBySectionStatement;

  private final t0.n_2 deleteAllStatement;

  public ServiceItemDao(h0_2 __db) {
    this.db = __db;
    this.insertionAdapter = new t0.g_2<ServiceItemEntity>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE deletes a stored row that collides on a unique or primary key and
        // inserts this one, so saving the same item twice overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `service_item` (`id`,`name`,`sku`,`status`,`is_care_pack`,`service_section_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(x0.k_2 statement, ServiceItemEntity entity) {
        // Positions 1 to 6 follow the column list in the INSERT above. Reordering either one alone
        // writes values into the wrong columns without any error.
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
        // The care-pack flag is stored as 1/0, or NULL when unknown
        final Integer _tmp;
        if (entity.getCarePack() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getCarePack() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.t0(5);
        } else {
          statement.U(5, _tmp);
        }
        if (entity.getServiceSectionId() == null) {
          statement.t0(6);
        } else {
          statement.w(6, entity.getServiceSectionId());
        }
      }
    };
    this.deletionAdapter = new t0.f_2<ServiceItemEntity>(__db) {
      @Override
      public String d() {
        // Both id and service_section_id must match, so an entity whose section id differs from
        // the stored row deletes nothing.
        return "DELETE FROM `service_item` WHERE `id` = ? AND `service_section_id` = ?";
      }

      @Override
      public void g(x0.k_2 statement, ServiceItemEntity entity) {
        if (entity.getId() == null) {
          statement.t0(1);
        } else {
          statement.w(1, entity.getId());
        }
        if (entity.getServiceSectionId() == null) {
          statement.t0(2);
        } else {
          statement.w(2, entity.getServiceSectionId());
        }
      }
    };
    this.deleteBySectionStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM service_item WHERE service_section_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new t0.n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM service_item";
        return _query;
      }
    };
  }

  @Override
  public long insertContact(final ServiceItemEntity item) {
    db.d();
    db.e();
    try {
      final long _result = insertionAdapter.j(item);
      db.A();
      return _result;
    } finally {
      db.i();
    }
  }

  @Override
  public void clearContacts() {
    db.d();
    // The statement taken here is passed back to deleteAllStatement in the finally block, after
    // db.i(), so that happens even when the delete throws.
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
  public he.w_2<List<ServiceItemEntity>> findContactsByUser(final String sectionId) {
    final String _sql = "SELECT * FROM service_item WHERE service_section_id = ?";
    final t0.l_2 _statement = t0.l_2.c(_sql, 1);
    int _argIndex = 1;
    if (sectionId == null) {
      _statement.t0(_argIndex);
    } else {
      _statement.w(_argIndex, sectionId);
    }
    return t0.m_2.a(new Callable<List<ServiceItemEntity>>() {
      @Override
      public List<ServiceItemEntity> call() {
        final Cursor _cursor = v0.c_2.b(db, _statement, false, null);
        try {
          // Columns are found by name, so the column order SELECT * returns does not matter.
          final int _cursorIndexOfId = v0.b_2.e(_cursor, "id");
          final int _cursorIndexOfName = v0.b_2.e(_cursor, "name");
          final int _cursorIndexOfSku = v0.b_2.e(_cursor, "sku");
          final int _cursorIndexOfStatus = v0.b_2.e(_cursor, "status");
          final int _cursorIndexOfCarePack = v0.b_2.e(_cursor, "is_care_pack");
          final int _cursorIndexOfServiceSectionId = v0.b_2.e(_cursor, "service_section_id");
          // Sized from the row count. No matching rows yields an empty list, never null.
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
              // Any non-zero value reads as true. A stored 2 comes back as true and is written as
              // 1 on the next insert.
              _tmpCarePack = _tmp != 0;
            }
            final String _tmpServiceSectionId;
            if (_cursor.isNull(_cursorIndexOfServiceSectionId)) {
              _tmpServiceSectionId = null;
            } else {
              _tmpServiceSectionId = _cursor.getString(_cursorIndexOfServiceSectionId);
            }
            // The arguments are positional and mostly String, so swapping two still compiles. Keep
            // the entity constructor's order.
            final ServiceItemEntity _item = new ServiceItemEntity(_tmpId,_tmpName,_tmpSku,_tmpStatus,_tmpCarePack,_tmpServiceSectionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // In finally, so the cursor closes even when a row fails to map.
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
   * Empty because every column is a String except the care-pack flag, which is converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
