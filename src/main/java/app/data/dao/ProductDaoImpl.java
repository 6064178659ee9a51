/*
 * Data access for the `product` table: each row maps to a DownloadEntry with twenty columns. The
 * write methods (insert, the is_favorite and is_synchronized updates, delete by entity, clear) run
 * at once and block, each inside its own database transaction, using statements set up once in the
 * constructor and acquired and released around every call. The read methods return RxJava Single
 * or Maybe sources. Their SQL arguments are bound when the method is called, but the query runs on
 * each subscription, and cursor rows are turned back into entities. Booleans are stored as 1 or 0,
 * and the last-update date passes through the DateConverter in both directions.
 */
package app.data.dao;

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

import io.reactivex.Single;
import io.reactivex.Maybe;

import app.date.DateConverter;
import app.entity.DownloadEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method here works only through the database passed to the constructor, and all writes and
 * reads share the same column layout, so a change to the `product` columns must be made in the
 * insert SQL, its bind order, and each of the three row readers.
 */
public final class ProductDaoImpl implements DownloadDao {
  /**
   * Owns no connection itself; every statement and query below is created from this database, and
   * its transaction calls wrap every write.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole entity with INSERT OR REPLACE, so a row that conflicts on a unique constraint
   * is removed and replaced rather than causing an error.
   */
  private final EntityInsertionAdapter<DownloadEntry> insertionAdapter;

  /**
   * Deletes by the entity's id alone; no other field of the passed entity is used.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadEntry> deletionAdapter;

  /**
   * Prepared in the constructor with a single category_id argument, like the other shared
   * statements.
   */
  private final SharedSQLiteStatement deleteByCategoryStatement;

  /**
   * Three positional arguments: the flag as 1 or 0, then id, then category_id; both keys must
   * match for a row to change.
   */
  private final SharedSQLiteStatement updateSynchronizedStatement;

  /**
   * Same argument layout as the synchronized statement, but writes is_favorite instead.
   */
  private final SharedSQLiteStatement updateFavoriteStatement;

  /**
   * Has no WHERE clause, so executing it empties the whole table.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * One converter instance serves both directions: toMillis when binding column 17 on insert and
   * toDate when reading date_last_update back.
   */
  private final DateConverter dateConverter = new DateConverter();

  /**
   * Only SQL text is supplied here; Room's adapters and shared statements compile it when they are
   * first acquired, so building this object runs no query.
   */
  public ProductDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Each entity is bound into twenty placeholders in column-list order, so placeholder n must
    // always receive the value meant for the nth column named in the INSERT.
    this.insertionAdapter = new EntityInsertionAdapter<DownloadEntry>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders; adding a column means extending both lists and
        // adding a bind call at the matching position.
        return "INSERT OR REPLACE INTO `product` (`id`,`name`,`nb_product`,`sku`,`usage`,`price`,`list_image_url`,`is_care_pack`,`footnotes`,`detailed_specifications_footnotes`,`overview_footnote_ids`,`selling_point_footnote_ids`,`overview`,`images`,`is_synchronized`,`is_favorite`,`date_last_update`,`category_id`,`status`,`release_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntry value) {
        // Nullable strings get an explicit bindNull, because bindString does not accept null; the
        // same pattern repeats for every text column below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // No null branch, because getCount() is bound as a plain int.
        stmt.bindLong(3, value.getCount());
        // Position 4 is sku, so whatever getModel returns is stored in the sku column; the
        // following getters fill usage, price and list_image_url in that order.
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getVariant() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariant());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSummary());
        }
        // Booleans are stored as integers: true becomes 1 and false 0, for example getAvailable()
        // true binds 1 into is_care_pack at position 8.
        final int _tmp;
        _tmp = value.getAvailable() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getFootnotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFootnotes());
        }
        if (value.getDetailedSpecificationsFootnotes() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDetailedSpecificationsFootnotes());
        }
        if (value.getOverviewFootnoteIds() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOverviewFootnoteIds());
        }
        if (value.getSellingPointFootnoteIds() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSellingPointFootnoteIds());
        }
        if (value.getOverviewValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOverviewValue());
        }
        if (value.getImages() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImages());
        }
        // Position 15 is is_synchronized and position 16 is is_favorite, so getFeatured and
        // getPurchasable supply those two flags.
        final int _tmp_1;
        _tmp_1 = value.getFeatured() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPurchasable() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // Bound with bindLong and no null branch, so the converter's millisecond value is always
        // written, even for the date column.
        stmt.bindLong(17, dateConverter.toMillis(value.getDateLastUpdated()));
        if (value.getCategory_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategory_id());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStatus());
        }
        // release_date is kept as text, unlike date_last_update, so no conversion happens here.
        if (value.getReleaseDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReleaseDate());
        }
      }
    };
    // Only the id is bound, so two entities with the same id but different other fields delete the
    // same row.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntry value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so the delete removes no
        // rows and the caller sees 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Built here with one category_id placeholder and the same acquire and release lifecycle as
    // the other shared statements.
    this.deleteByCategoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product WHERE category_id = ?";
        return _query;
      }
    };
    // When several rows share an id, the category_id condition limits the change to the row in the
    // given category.
    this.updateSynchronizedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE product SET is_synchronized = ? WHERE id = ? AND category_id = ?";
        return _query;
      }
    };
    // Differs from the previous statement only in the column it sets.
    this.updateFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE product SET is_favorite = ? WHERE id = ? AND category_id = ?";
        return _query;
      }
    };
    // Used by clear() with no arguments bound.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DownloadEntry product) {
    // Room throws here if the caller is inside a suspending transaction, because this method
    // blocks; every write method starts with this check.
    database.assertNotSuspendingTransaction();
    // Runs the insert in its own transaction; if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    database.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row; after a REPLACE this is the rowid of the new
      // row, not of the one removed.
      final long _result = insertionAdapter.insertAndReturnId(product);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing only when setTransactionSuccessful was reached.
      database.endTransaction();
    }
  }

  // Sets is_favorite on the matching product; returns the number of updated rows.
  @Override
  public int count(final String id, final String categoryId, final boolean isFavorite) {
    database.assertNotSuspendingTransaction();
    // Acquires the shared compiled statement and binds all three arguments before the transaction
    // starts; the statement must be released after use, which the finally block does.
    final SupportSQLiteStatement _stmt = updateFavoriteStatement.acquire();
    final int _tmp;
    _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    // A null id or categoryId binds NULL, which no row equals, so the call then updates nothing
    // and returns 0.
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    if (categoryId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, categoryId);
    }
    // The result of executeUpdateDelete is the number of matched rows, e.g. 1 when one product
    // with that id and category exists, 0 when none does.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Released after the transaction ends so the statement can be reused by the next call, even
      // when the update threw.
      updateFavoriteStatement.release(_stmt);
    }
  }

  @Override
  public int update(final String id, final String categoryId, final boolean isSynchronized) {
    database.assertNotSuspendingTransaction();
    // Same flow as the favorite update: acquire, bind flag as 1 or 0, id and categoryId, then
    // execute in a transaction and release.
    final SupportSQLiteStatement _stmt = updateSynchronizedStatement.acquire();
    final int _tmp;
    _tmp = isSynchronized ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    if (categoryId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, categoryId);
    }
    database.beginTransaction();
    try {
      // Returns how many rows had is_synchronized set; for example 0 if the id exists but under a
      // different category_id.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // The order matters: the transaction is closed first and the statement is released
      // afterwards, whatever the outcome.
      database.endTransaction();
      updateSynchronizedStatement.release(_stmt);
    }
  }

  // Deletes the given product by id; returns the number of removed rows.
  @Override
  public int update(final DownloadEntry product) {
    // Starts at 0 so that a delete matching no row returns 0.
    int _total = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE, returning the rows it removed, usually 0
      // or 1.
      _total +=deletionAdapter.handle(product);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<DownloadEntry>> getAll() {
    // No arguments, so the query is acquired with zero bind slots.
    final String _sql = "SELECT * FROM product";
    // The statement is acquired once when getAll is called and reused by every subscription to the
    // returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription; each subscriber triggers a fresh query and receives a new
    // list, which is empty, not an error, when the table has no rows.
    return RxRoom.createSingle(new Callable<List<DownloadEntry>>() {
      @Override
      public List<DownloadEntry> call() {
        final RoomDatabase __db = database;
        // Queries without copying the cursor and with no cancellation signal; the cursor is closed
        // in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop, and a missing column
          // throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNbProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_product");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfListImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "list_image_url");
          final int _cursorIndexOfIsCarePack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_care_pack");
          final int _cursorIndexOfFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "footnotes");
          final int _cursorIndexOfDetailedSpecificationsFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "detailed_specifications_footnotes");
          final int _cursorIndexOfOverviewFootnoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_footnote_ids");
          final int _cursorIndexOfSellingPointFootnoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "selling_point_footnote_ids");
          final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfIsSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synchronized");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfDateLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_update");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
          // Presized to the row count, so the list does not grow while the rows are read.
          final List<DownloadEntry> _result = new ArrayList<DownloadEntry>(_cursor.getCount());
          // Reads every row in cursor order and builds one entity per row.
          while (_cursor.moveToNext()) {
            final DownloadEntry _item;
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
            final int _tmpNbProduct;
            // Read as a plain int with no null check, matching the insert side, which always binds
            // a number here.
            _tmpNbProduct = _cursor.getInt(_cursorIndexOfNbProduct);
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final String _tmpUsage;
            if (_cursor.isNull(_cursorIndexOfUsage)) {
              _tmpUsage = null;
            } else {
              _tmpUsage = _cursor.getString(_cursorIndexOfUsage);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpListImageUrl;
            if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
              _tmpListImageUrl = null;
            } else {
              _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
            }
            // Any non-zero integer reads back as true, so a stored 1, or even 2, yields true and
            // only 0 yields false.
            final boolean _tmpIsCarePack;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCarePack);
            _tmpIsCarePack = _tmp != 0;
            final String _tmpFootnotes;
            if (_cursor.isNull(_cursorIndexOfFootnotes)) {
              _tmpFootnotes = null;
            } else {
              _tmpFootnotes = _cursor.getString(_cursorIndexOfFootnotes);
            }
            final String _tmpDetailedSpecificationsFootnotes;
            if (_cursor.isNull(_cursorIndexOfDetailedSpecificationsFootnotes)) {
              _tmpDetailedSpecificationsFootnotes = null;
            } else {
              _tmpDetailedSpecificationsFootnotes = _cursor.getString(_cursorIndexOfDetailedSpecificationsFootnotes);
            }
            final String _tmpOverviewFootnoteIds;
            if (_cursor.isNull(_cursorIndexOfOverviewFootnoteIds)) {
              _tmpOverviewFootnoteIds = null;
            } else {
              _tmpOverviewFootnoteIds = _cursor.getString(_cursorIndexOfOverviewFootnoteIds);
            }
            final String _tmpSellingPointFootnoteIds;
            if (_cursor.isNull(_cursorIndexOfSellingPointFootnoteIds)) {
              _tmpSellingPointFootnoteIds = null;
            } else {
              _tmpSellingPointFootnoteIds = _cursor.getString(_cursorIndexOfSellingPointFootnoteIds);
            }
            final String _tmpOverview;
            if (_cursor.isNull(_cursorIndexOfOverview)) {
              _tmpOverview = null;
            } else {
              _tmpOverview = _cursor.getString(_cursorIndexOfOverview);
            }
            final String _tmpImages;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmpImages = null;
            } else {
              _tmpImages = _cursor.getString(_cursorIndexOfImages);
            }
            final boolean _tmpIsSynchronized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronized);
            _tmpIsSynchronized = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            // The stored long goes back through the same converter used on insert, so the date
            // round-trips through toMillis and toDate.
            final Date _tmpDateLastUpdate;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDateLastUpdate);
            _tmpDateLastUpdate = dateConverter.toDate(_tmp_3);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            // Constructor arguments follow the table's column order, so a reordering in
            // DownloadEntry's constructor has to be mirrored here and in the other two readers.
            _item = new DownloadEntry(_tmpId,_tmpName,_tmpNbProduct,_tmpSku,_tmpUsage,_tmpPrice,_tmpListImageUrl,_tmpIsCarePack,_tmpFootnotes,_tmpDetailedSpecificationsFootnotes,_tmpOverviewFootnoteIds,_tmpSellingPointFootnoteIds,_tmpOverview,_tmpImages,_tmpIsSynchronized,_tmpIsFavorite,_tmpDateLastUpdate,_tmpCategoryId,_tmpStatus,_tmpReleaseDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or conversion throws
          // mid-row.
          _cursor.close();
        }
      }

      // The shared query statement is given back only when this callable is garbage-collected,
      // since it must stay bound for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DownloadEntry>> observeList(final String categoryId) {
    final String _sql = "SELECT * FROM product WHERE category_id = ?";
    // One bind slot for category_id; the value is captured now, so later subscriptions still use
    // the categoryId given at call time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null categoryId binds NULL, which matches no row, so subscribers receive an empty list.
    if (categoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryId);
    }
    // Runs the same row-to-entity mapping as getAll, limited to rows whose category_id matches.
    return RxRoom.createSingle(new Callable<List<DownloadEntry>>() {
      @Override
      public List<DownloadEntry> call() {
        final RoomDatabase __db = database;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNbProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_product");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfListImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "list_image_url");
          final int _cursorIndexOfIsCarePack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_care_pack");
          final int _cursorIndexOfFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "footnotes");
          final int _cursorIndexOfDetailedSpecificationsFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "detailed_specifications_footnotes");
          final int _cursorIndexOfOverviewFootnoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_footnote_ids");
          final int _cursorIndexOfSellingPointFootnoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "selling_point_footnote_ids");
          final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfIsSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synchronized");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfDateLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_update");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
          final List<DownloadEntry> _result = new ArrayList<DownloadEntry>(_cursor.getCount());
          // Each matching row becomes one entity; rows keep the order the cursor returns.
          while (_cursor.moveToNext()) {
            final DownloadEntry _item;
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
            final int _tmpNbProduct;
            _tmpNbProduct = _cursor.getInt(_cursorIndexOfNbProduct);
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final String _tmpUsage;
            if (_cursor.isNull(_cursorIndexOfUsage)) {
              _tmpUsage = null;
            } else {
              _tmpUsage = _cursor.getString(_cursorIndexOfUsage);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpListImageUrl;
            if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
              _tmpListImageUrl = null;
            } else {
              _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
            }
            final boolean _tmpIsCarePack;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCarePack);
            _tmpIsCarePack = _tmp != 0;
            final String _tmpFootnotes;
            if (_cursor.isNull(_cursorIndexOfFootnotes)) {
              _tmpFootnotes = null;
            } else {
              _tmpFootnotes = _cursor.getString(_cursorIndexOfFootnotes);
            }
            final String _tmpDetailedSpecificationsFootnotes;
            if (_cursor.isNull(_cursorIndexOfDetailedSpecificationsFootnotes)) {
              _tmpDetailedSpecificationsFootnotes = null;
            } else {
              _tmpDetailedSpecificationsFootnotes = _cursor.getString(_cursorIndexOfDetailedSpecificationsFootnotes);
            }
            final String _tmpOverviewFootnoteIds;
            if (_cursor.isNull(_cursorIndexOfOverviewFootnoteIds)) {
              _tmpOverviewFootnoteIds = null;
            } else {
              _tmpOverviewFootnoteIds = _cursor.getString(_cursorIndexOfOverviewFootnoteIds);
            }
            final String _tmpSellingPointFootnoteIds;
            if (_cursor.isNull(_cursorIndexOfSellingPointFootnoteIds)) {
              _tmpSellingPointFootnoteIds = null;
            } else {
              _tmpSellingPointFootnoteIds = _cursor.getString(_cursorIndexOfSellingPointFootnoteIds);
            }
            final String _tmpOverview;
            if (_cursor.isNull(_cursorIndexOfOverview)) {
              _tmpOverview = null;
            } else {
              _tmpOverview = _cursor.getString(_cursorIndexOfOverview);
            }
            final String _tmpImages;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmpImages = null;
            } else {
              _tmpImages = _cursor.getString(_cursorIndexOfImages);
            }
            final boolean _tmpIsSynchronized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronized);
            _tmpIsSynchronized = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final Date _tmpDateLastUpdate;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDateLastUpdate);
            _tmpDateLastUpdate = dateConverter.toDate(_tmp_3);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            // The same twenty values in the same order as the getAll reader.
            _item = new DownloadEntry(_tmpId,_tmpName,_tmpNbProduct,_tmpSku,_tmpUsage,_tmpPrice,_tmpListImageUrl,_tmpIsCarePack,_tmpFootnotes,_tmpDetailedSpecificationsFootnotes,_tmpOverviewFootnoteIds,_tmpSellingPointFootnoteIds,_tmpOverview,_tmpImages,_tmpIsSynchronized,_tmpIsFavorite,_tmpDateLastUpdate,_tmpCategoryId,_tmpStatus,_tmpReleaseDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, as in getAll.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<String> observeText(final String id) {
    // Selects a single column, so the cursor reader below uses index 0 instead of looking the
    // column up by name.
    final String _sql = "SELECT category_id FROM product WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Maybe.fromCallable completes empty when the callable returns null, so the subscriber gets a
    // value only for a row with a non-null category_id.
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() {
        final RoomDatabase __db = database;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read; any further rows with the same id are ignored.
          if (_cursor.moveToFirst()) {
            // A row whose category_id is NULL also yields null and therefore an empty Maybe, which
            // looks the same to the subscriber as no row at all.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            // No row for this id, including any null id, leads to the same empty completion.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<DownloadEntry> observeOne(final String id) {
    // Binds the id at call time; the query runs on each subscription.
    final String _sql = "SELECT * FROM product WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Returns at most one entity; a null result makes the Maybe complete without a value.
    return Maybe.fromCallable(new Callable<DownloadEntry>() {
      @Override
      public DownloadEntry call() {
        final RoomDatabase __db = database;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNbProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_product");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfListImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "list_image_url");
          final int _cursorIndexOfIsCarePack = CursorUtil.getColumnIndexOrThrow(_cursor, "is_care_pack");
          final int _cursorIndexOfFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "footnotes");
          final int _cursorIndexOfDetailedSpecificationsFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "detailed_specifications_footnotes");
          final int _cursorIndexOfOverviewFootnoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "overview_footnote_ids");
          final int _cursorIndexOfSellingPointFootnoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "selling_point_footnote_ids");
          final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfIsSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synchronized");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfDateLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_last_update");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
          final DownloadEntry _result;
          // Only the first matching row is mapped; when the cursor is empty the else branch
          // produces null.
          if(_cursor.moveToFirst()) {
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
            final int _tmpNbProduct;
            _tmpNbProduct = _cursor.getInt(_cursorIndexOfNbProduct);
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final String _tmpUsage;
            if (_cursor.isNull(_cursorIndexOfUsage)) {
              _tmpUsage = null;
            } else {
              _tmpUsage = _cursor.getString(_cursorIndexOfUsage);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpListImageUrl;
            if (_cursor.isNull(_cursorIndexOfListImageUrl)) {
              _tmpListImageUrl = null;
            } else {
              _tmpListImageUrl = _cursor.getString(_cursorIndexOfListImageUrl);
            }
            final boolean _tmpIsCarePack;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCarePack);
            _tmpIsCarePack = _tmp != 0;
            final String _tmpFootnotes;
            if (_cursor.isNull(_cursorIndexOfFootnotes)) {
              _tmpFootnotes = null;
            } else {
              _tmpFootnotes = _cursor.getString(_cursorIndexOfFootnotes);
            }
            final String _tmpDetailedSpecificationsFootnotes;
            if (_cursor.isNull(_cursorIndexOfDetailedSpecificationsFootnotes)) {
              _tmpDetailedSpecificationsFootnotes = null;
            } else {
              _tmpDetailedSpecificationsFootnotes = _cursor.getString(_cursorIndexOfDetailedSpecificationsFootnotes);
            }
            final String _tmpOverviewFootnoteIds;
            if (_cursor.isNull(_cursorIndexOfOverviewFootnoteIds)) {
              _tmpOverviewFootnoteIds = null;
            } else {
              _tmpOverviewFootnoteIds = _cursor.getString(_cursorIndexOfOverviewFootnoteIds);
            }
            final String _tmpSellingPointFootnoteIds;
            if (_cursor.isNull(_cursorIndexOfSellingPointFootnoteIds)) {
              _tmpSellingPointFootnoteIds = null;
            } else {
              _tmpSellingPointFootnoteIds = _cursor.getString(_cursorIndexOfSellingPointFootnoteIds);
            }
            final String _tmpOverview;
            if (_cursor.isNull(_cursorIndexOfOverview)) {
              _tmpOverview = null;
            } else {
              _tmpOverview = _cursor.getString(_cursorIndexOfOverview);
            }
            final String _tmpImages;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmpImages = null;
            } else {
              _tmpImages = _cursor.getString(_cursorIndexOfImages);
            }
            final boolean _tmpIsSynchronized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynchronized);
            _tmpIsSynchronized = _tmp_1 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            final Date _tmpDateLastUpdate;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfDateLastUpdate);
            _tmpDateLastUpdate = dateConverter.toDate(_tmp_3);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            // Same constructor argument order as the list readers.
            _result = new DownloadEntry(_tmpId,_tmpName,_tmpNbProduct,_tmpSku,_tmpUsage,_tmpPrice,_tmpListImageUrl,_tmpIsCarePack,_tmpFootnotes,_tmpDetailedSpecificationsFootnotes,_tmpOverviewFootnoteIds,_tmpSellingPointFootnoteIds,_tmpOverview,_tmpImages,_tmpIsSynchronized,_tmpIsFavorite,_tmpDateLastUpdate,_tmpCategoryId,_tmpStatus,_tmpReleaseDate);
          } else {
            // Null here means no row matched, which the Maybe reports as empty completion.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // No arguments are bound; the shared statement is reused across calls.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // Wrapped in a transaction so that a failure rolls back and leaves the table unchanged.
    database.beginTransaction();
    try {
      // The count of deleted rows is discarded; callers get no indication of how many rows were
      // removed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after the transaction ends, in finally, so it can be reused even after a failure.
      deleteAllStatement.release(_stmt);
    }
  }

  // Type converters this DAO requires; there are none.
  public static List<Class<?>> emptyClassList() {
    // Collections.emptyList returns a shared immutable list, so callers cannot add to it.
    return Collections.emptyList();
  }
}
