/*
 * Stores DownloadItemEntity rows in asset_document through Room, with an insert of twelve columns,
 * a delete matched on id and asset_id, a delete of every row and a lookup that must match both
 * asset_id and product_id. On the way in, the two Boolean fields are bound as integers, and on the
 * way out, integers are turned back into Booleans, so the write and read paths must agree on that
 * encoding. Each write runs synchronously in its own transaction on the shared db. The lookup
 * binds both arguments at once and queries only when its Single is subscribed.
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

import app.catalog3.DownloadItemEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes asset_document, the documents of an asset. The entity's fields follow the
 * column order: description holds signed_url_endpoint, publishedDate disclosure_level, imageUrl
 * audience_release_date, audioUrl product_id, downloaded is_liked, subtitle like_count, language
 * view_count and isNew is_viewed. The nullable flags keep three states: NULL, 0 and 1.
 */
public final class AssetDocumentDaoImpl implements ReviewStore {
  /**
   * The shared database; every statement compiles against it and every write transaction opens on
   * it.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DownloadItemEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DownloadItemEntity> deletionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AssetDocumentDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // Twelve placeholders are bound by position. Positions 9 and 12 take integers from Boolean
    // fields, and all other positions take strings.
    this.insertionAdapter = new EntityInsertionAdapter<DownloadItemEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row with the same id and asset_id is overwritten, flags included.
        return "INSERT OR REPLACE INTO `asset_document` (`id`,`name`,`url`,`signed_url_endpoint`,`disclosure_level`,`audience_release_date`,`asset_id`,`product_id`,`is_liked`,`like_count`,`view_count`,`is_viewed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DownloadItemEntity entity) {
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
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        // Bind positions must stay in step with the column list in createQuery. Every string
        // column accepts any string, so swapping two getters would silently store values in the
        // wrong columns.
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getPublishedDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPublishedDate());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAssetId());
        }
        if (entity.getAudioUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAudioUrl());
        }
        // Maps the flag to an Integer first: true gives 1, false gives 0 and null stays null. For
        // example, getDownloaded() returning false stores is_liked as 0, which reads back as
        // false, not null.
        final Integer _tmp;
        if (entity.getDownloaded() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getDownloaded() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSubtitle());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLanguage());
        }
        // The same encoding for isNew, written to position 12, the is_viewed column.
        final Integer _tmp_1;
        if (entity.isNew() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isNew() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
      }
    };
    // Binds only id and asset_id. product_id does not take part, so one delete removes the row
    // whatever its product.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadItemEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is (id, asset_id); product_id is not part of it.
        return "DELETE FROM `asset_document` WHERE `id` = ? AND `asset_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DownloadItemEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // A null asset id binds NULL, which no row matches, so removeReview returns 0.
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
      }
    };
    // Empties asset_document for every asset and product, reusing one compiled statement.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM asset_document";
        return _query;
      }
    };
  }

  @Override
  public long insertReview(final DownloadItemEntity document) {
    // Room throws here if the call comes from a context tied to a suspending transaction, rather
    // than opening a blocking one inside it.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the rowid of the written row, or -1 on failure. A replaced row still yields a
      // rowid, because REPLACE removes the old row before inserting.
      final long _result = insertionAdapter.insertAndReturnId(document);
      // Only a transaction marked successful commits in endTransaction; otherwise the insert is
      // rolled back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int removeReview(final DownloadItemEntity document) {
    // Starts at 0, so a delete that matches no row returns 0.
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The number of rows removed: 1 for an existing (id, asset_id) pair, 0 when nothing matches.
      _total +=deletionAdapter.handle(document);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearReviews() {
    db.assertNotSuspendingTransaction();
    // Handed back to deleteAllStatement in finally, after db.endTransaction(), even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      // The row count is dropped, so clearReviews reports nothing to its caller.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<DownloadItemEntity>> findReviewsByProduct(final String assetId, final String productId) {
    // Both columns must match, so a document shared by two products is read once per product.
    final String _sql = "SELECT * FROM asset_document WHERE asset_id = ? AND product_id = ?";
    // A pooled query with two argument slots, numbered from 1 in the order the `?` marks appear in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null assetId binds NULL, and `asset_id = NULL` never holds, so the whole lookup returns an
    // empty list; the same holds for a null productId below.
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    // Slot 2 is the product_id placeholder; both arguments are bound now and reused by every
    // subscription.
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // call() runs on each subscription and emits the mapped list or the exception it throws.
    return RxRoom.createSingle(new Callable<List<DownloadItemEntity>>() {
      @Override
      public List<DownloadItemEntity> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // All twelve column positions are resolved by name before the loop; a missing column
          // throws at once.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSignedUrlEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "signed_url_endpoint");
          final int _cursorIndexOfDisclosureLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "disclosure_level");
          final int _cursorIndexOfAudienceReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_release_date");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
          // Sized to the row count, so a pair with no documents yields an empty list, never null.
          final List<DownloadItemEntity> _result = new ArrayList<DownloadItemEntity>(_cursor.getCount());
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
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpSignedUrlEndpoint;
            if (_cursor.isNull(_cursorIndexOfSignedUrlEndpoint)) {
              _tmpSignedUrlEndpoint = null;
            } else {
              _tmpSignedUrlEndpoint = _cursor.getString(_cursorIndexOfSignedUrlEndpoint);
            }
            final String _tmpDisclosureLevel;
            if (_cursor.isNull(_cursorIndexOfDisclosureLevel)) {
              _tmpDisclosureLevel = null;
            } else {
              _tmpDisclosureLevel = _cursor.getString(_cursorIndexOfDisclosureLevel);
            }
            final String _tmpAudienceReleaseDate;
            if (_cursor.isNull(_cursorIndexOfAudienceReleaseDate)) {
              _tmpAudienceReleaseDate = null;
            } else {
              _tmpAudienceReleaseDate = _cursor.getString(_cursorIndexOfAudienceReleaseDate);
            }
            final String _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final Boolean _tmpIsLiked;
            final Integer _tmp;
            // getInt cannot report NULL, so isNull is checked first. A stored NULL reads as null,
            // 0 as false, and any nonzero value, such as 1 or 2, as true.
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            _tmpIsLiked = _tmp == null ? null : _tmp != 0;
            // like_count and view_count are read with getString and passed on as text, without any
            // parsing.
            final String _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
            }
            final String _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getString(_cursorIndexOfViewCount);
            }
            final Boolean _tmpIsViewed;
            final Integer _tmp_1;
            // The same three-state read for is_viewed as for is_liked above.
            if (_cursor.isNull(_cursorIndexOfIsViewed)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsViewed);
            }
            _tmpIsViewed = _tmp_1 == null ? null : _tmp_1 != 0;
            // Takes the twelve values in column order, the same order bind uses, so each field
            // lands back where it was written.
            final DownloadItemEntity _item = new DownloadItemEntity(_tmpId,_tmpName,_tmpUrl,_tmpSignedUrlEndpoint,_tmpDisclosureLevel,_tmpAudienceReleaseDate,_tmpAssetId,_tmpProductId,_tmpIsLiked,_tmpLikeCount,_tmpViewCount,_tmpIsViewed);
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
        // Returns the pooled two-slot query only when this Callable is finalized, since every
        // subscription reuses both bound arguments.
        _statement.release();
      }
    });
  }

  /**
   * No converters: flags are stored as integers and counts as strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
