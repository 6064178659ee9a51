/*
 * Sets up the app's SQLite database through Room: it declares 25 tables, checks an opened file
 * against that schema, and hands out one lazily built data-access object per accessor. Control
 * starts in createOpenHelper, which wraps a RoomOpenHelper delegate that creates, drops, opens and
 * validates the tables, and passes it to the SQLite helper factory from the DatabaseConfiguration.
 * createInvalidationTracker and clearAllTables list the same 25 table names, so a table added in
 * createAllTables must also go into both lists, into dropAllTables and into onValidateSchema. Each
 * accessor caches its object in a volatile field and locks on the database instance, so each
 * object is built at most once per database.
 */
package com.fenbenor.data.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.AccountDaoImpl;
import app.data.dao.AuthorDao;
import app.data.dao.CachedItemDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.ChapterDao;
import app.data.dao.DownloadDao;
import app.data.dao.FilterDaoImpl;
import app.data.dao.FilterValueDaoImpl;
import app.data.dao.GenreDao;
import app.data.dao.HeadingDaoImpl;
import app.data.dao.HistoryDao;
import app.data.dao.NewsDaoImpl;
import app.data.dao.PodcastDaoImpl;
import app.data.dao.ProductDaoImpl;
import app.data.dao.SectionDao;
import app.data.dao.SettingDao;
import app.data.dao.SuggestionDaoImpl;
import app.data.dao.TagDao;

import accessory.dao.AccessoryDaoImpl;
import accessory.dao.AccessoryItemDaoImpl;
import accessory.dao.AccessorySectionDaoImpl;
import accessory.dao.AddressStore;
import accessory.dao.AlbumStore;
import accessory.dao.AssetDaoImpl;
import accessory.dao.AssetDocumentDaoImpl;
import accessory.dao.BannerStore;
import accessory.dao.CartStore;
import accessory.dao.ContactStore;
import accessory.dao.CouponStore;
import accessory.dao.DetailedSpecificationDaoImpl;
import accessory.dao.DeviceStore;
import accessory.dao.ItemStore;
import accessory.dao.OrderStore;
import accessory.dao.PhotoStore;
import accessory.dao.ReviewStore;
import accessory.dao.SellingPointDaoImpl;
import accessory.dao.ServiceDaoImpl;
import accessory.dao.ServiceItemDao;
import accessory.dao.ServiceSectionDao;
import accessory.dao.SessionStore;
import accessory.dao.SkuDao;
import accessory.dao.SupplieDao;
import accessory.dao.SupplieItemDao;
import accessory.dao.SupplieSectionDaoImpl;
import accessory.dao.TagStore;
import accessory.dao.WishlistStore;

import podcast.repository.PodcastRepository;
import podcast.repository.SupplyDocDaoImpl;

/**
 * Concrete subclass of AppDatabase whose overrides supply what Room's database base class calls
 * for: the data-access objects, the SQLite open helper, the invalidation tracker and the
 * type-converter requirements. The protected members it uses (mCallbacks, mDatabase, performClear,
 * internalInitInvalidationTracker) come from that base class.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each field below caches the one object its accessor hands out. It starts null and is written
   * once, under the lock on this database. It is volatile so that a thread on the unlocked fast
   * path never sees the reference before the object is fully built. This one backs cachedItemDao()
   * and holds an AccountDaoImpl.
   */
  private volatile CachedItemDao _cachedItemDao;

  /**
   * Backs settingDao(); holds a CategoryDaoImpl once that accessor has run.
   */
  private volatile SettingDao _settingDao;

  /**
   * Backs downloadDao(); holds a ProductDaoImpl after the first call.
   */
  private volatile DownloadDao _downloadDao;

  /**
   * Backs chapterDao(); filled with a FilterDaoImpl on first use.
   */
  private volatile ChapterDao _chapterDao;

  /**
   * Backs sectionDao(); filled with a FilterValueDaoImpl on first use.
   */
  private volatile SectionDao _sectionDao;

  /**
   * Backs authorDao(); holds a SuggestionDaoImpl after the first call.
   */
  private volatile AuthorDao _authorDao;

  /**
   * Backs wishlistStore(); holds a SellingPointDaoImpl after the first call.
   */
  private volatile WishlistStore _wishlistStore;

  /**
   * Backs albumStore(); holds an AssetDaoImpl after the first call.
   */
  private volatile AlbumStore _albumStore;

  /**
   * Backs reviewStore(); holds an AssetDocumentDaoImpl after the first call.
   */
  private volatile ReviewStore _reviewStore;

  /**
   * Backs bannerStore(); holds a SkuDao after the first call.
   */
  private volatile BannerStore _bannerStore;

  /**
   * Backs cartStore(); holds a DetailedSpecificationDaoImpl after the first call.
   */
  private volatile CartStore _cartStore;

  /**
   * Backs orderStore(); holds an AccessoryDaoImpl after the first call.
   */
  private volatile OrderStore _orderStore;

  /**
   * Backs photoStore(); holds an AccessorySectionDaoImpl after the first call.
   */
  private volatile PhotoStore _photoStore;

  /**
   * Backs tagStore(); holds an AccessoryItemDaoImpl after the first call.
   */
  private volatile TagStore _tagStore;

  /**
   * Backs addressStore(); holds a ServiceDaoImpl after the first call.
   */
  private volatile AddressStore _addressStore;

  /**
   * Backs couponStore(); holds a ServiceSectionDao after the first call.
   */
  private volatile CouponStore _couponStore;

  /**
   * Backs contactStore(); holds a ServiceItemDao after the first call.
   */
  private volatile ContactStore _contactStore;

  /**
   * Backs deviceStore(); holds a SupplieDao after the first call.
   */
  private volatile DeviceStore _deviceStore;

  /**
   * Backs itemStore(); holds a SupplieSectionDaoImpl after the first call.
   */
  private volatile ItemStore _itemStore;

  /**
   * Backs sessionStore(); holds a SupplieItemDao after the first call.
   */
  private volatile SessionStore _sessionStore;

  /**
   * Backs tagDao(); holds a HeadingDaoImpl after the first call.
   */
  private volatile TagDao _tagDao;

  /**
   * Backs genreDao(); holds a NewsDaoImpl after the first call.
   */
  private volatile GenreDao _genreDao;

  /**
   * Backs historyDao(); holds a PodcastDaoImpl after the first call.
   */
  private volatile HistoryDao _historyDao;

  /**
   * Backs podcastRepository(); holds a SupplyDocDaoImpl after the first call.
   */
  private volatile PodcastRepository _podcastRepository;

  /**
   * Returns the OrderStore through double-checked locking. A non-null field is returned with no
   * lock. Otherwise the lock on this database is taken and the field is checked again. Two threads
   * racing on the first call therefore end with the same AccessoryDaoImpl, and every later call
   * returns that object.
   */
  @Override
  public OrderStore orderStore() {
    if (_orderStore != null) {
      return _orderStore;
    } else {
      synchronized(this) {
        // Second check under the lock: another thread may have built the store between the
        // unlocked read and this thread getting the lock. Without it, a second instance would be
        // built and the first caller's reference would be dropped.
        if(_orderStore == null) {
          // The implementation gets this database instance. The field is assigned only after the
          // constructor returns, and the volatile write publishes the finished object.
          _orderStore = new AccessoryDaoImpl(this);
        }
        return _orderStore;
      }
    }
  }

  /**
   * Lazily builds an AccessoryItemDaoImpl and returns it as the TagStore interface, so callers see
   * only the interface. The lock is this database object, the same one every other accessor uses,
   * so first-time builds of different stores run one after another and never at once.
   */
  @Override
  public TagStore tagStore() {
    if (_tagStore != null) {
      return _tagStore;
    } else {
      synchronized(this) {
        if(_tagStore == null) {
          _tagStore = new AccessoryItemDaoImpl(this);
        }
        return _tagStore;
      }
    }
  }

  /**
   * Returns the PhotoStore, built as an AccessorySectionDaoImpl on the first call. It follows the
   * same check, lock and re-check pattern as orderStore(), so it holds the lock only while the
   * field is still null.
   */
  @Override
  public PhotoStore photoStore() {
    if (_photoStore != null) {
      return _photoStore;
    } else {
      synchronized(this) {
        if(_photoStore == null) {
          _photoStore = new AccessorySectionDaoImpl(this);
        }
        return _photoStore;
      }
    }
  }

  /**
   * Returns the CachedItemDao, backed by an AccountDaoImpl. getRequiredTypeConverters pairs the
   * same interface with AccountDaoImpl's converter list, so changing the class built here means
   * changing that entry too.
   */
  @Override
  public CachedItemDao cachedItemDao() {
    if (_cachedItemDao != null) {
      return _cachedItemDao;
    } else {
      synchronized(this) {
        if(_cachedItemDao == null) {
          _cachedItemDao = new AccountDaoImpl(this);
        }
        return _cachedItemDao;
      }
    }
  }

  /**
   * Returns the AlbumStore, built once as an AssetDaoImpl. After the first call the unlocked read
   * of the volatile field is all the work this method does.
   */
  @Override
  public AlbumStore albumStore() {
    if (_albumStore != null) {
      return _albumStore;
    } else {
      synchronized(this) {
        if(_albumStore == null) {
          _albumStore = new AssetDaoImpl(this);
        }
        return _albumStore;
      }
    }
  }

  /**
   * Returns the ReviewStore, built once as an AssetDocumentDaoImpl under the database lock.
   * Concurrent first callers all receive the instance built by whichever thread got the lock
   * first.
   */
  @Override
  public ReviewStore reviewStore() {
    if (_reviewStore != null) {
      return _reviewStore;
    } else {
      synchronized(this) {
        if(_reviewStore == null) {
          _reviewStore = new AssetDocumentDaoImpl(this);
        }
        return _reviewStore;
      }
    }
  }

  /**
   * Returns the SettingDao, created as a CategoryDaoImpl on the first call and reused afterwards.
   * The same pairing appears in getRequiredTypeConverters.
   */
  @Override
  public SettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new CategoryDaoImpl(this);
        }
        return _settingDao;
      }
    }
  }

  /**
   * Returns the CartStore, built as a DetailedSpecificationDaoImpl. Only the thread that finds the
   * field null under the lock constructs it.
   */
  @Override
  public CartStore cartStore() {
    if (_cartStore != null) {
      return _cartStore;
    } else {
      synchronized(this) {
        if(_cartStore == null) {
          _cartStore = new DetailedSpecificationDaoImpl(this);
        }
        return _cartStore;
      }
    }
  }

  /**
   * Returns the ChapterDao, backed by a FilterDaoImpl that is created once and then cached in the
   * volatile field.
   */
  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new FilterDaoImpl(this);
        }
        return _chapterDao;
      }
    }
  }

  /**
   * Returns the SectionDao, backed by a FilterValueDaoImpl. It is built lazily, so a database that
   * never calls this accessor never constructs that class.
   */
  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new FilterValueDaoImpl(this);
        }
        return _sectionDao;
      }
    }
  }

  /**
   * Returns the TagDao, built once as a HeadingDaoImpl. The interface given to callers differs
   * from the implementation class named here, and getRequiredTypeConverters uses the same pairing.
   */
  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new HeadingDaoImpl(this);
        }
        return _tagDao;
      }
    }
  }

  /**
   * Returns the AuthorDao, built once as a SuggestionDaoImpl under the shared lock on this
   * database.
   */
  @Override
  public AuthorDao authorDao() {
    if (_authorDao != null) {
      return _authorDao;
    } else {
      synchronized(this) {
        if(_authorDao == null) {
          _authorDao = new SuggestionDaoImpl(this);
        }
        return _authorDao;
      }
    }
  }

  /**
   * Returns the HistoryDao, created as a PodcastDaoImpl on first use and returned from the cached
   * field after that.
   */
  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new PodcastDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }

  /**
   * Returns the GenreDao, created as a NewsDaoImpl on first use. The unlocked fast path returns it
   * once the volatile field is set.
   */
  @Override
  public GenreDao genreDao() {
    if (_genreDao != null) {
      return _genreDao;
    } else {
      synchronized(this) {
        if(_genreDao == null) {
          _genreDao = new NewsDaoImpl(this);
        }
        return _genreDao;
      }
    }
  }

  /**
   * Returns the DownloadDao, created as a ProductDaoImpl. Its converter entry in
   * getRequiredTypeConverters comes from ProductDaoImpl.emptyClassList() rather than
   * getRequiredConverters().
   */
  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new ProductDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * Returns the WishlistStore, built lazily as a SellingPointDaoImpl with the same double-checked
   * pattern as the other accessors.
   */
  @Override
  public WishlistStore wishlistStore() {
    if (_wishlistStore != null) {
      return _wishlistStore;
    } else {
      synchronized(this) {
        if(_wishlistStore == null) {
          _wishlistStore = new SellingPointDaoImpl(this);
        }
        return _wishlistStore;
      }
    }
  }

  /**
   * Returns the AddressStore, built lazily as a ServiceDaoImpl. The re-check inside the
   * synchronized block keeps one instance per database even when first calls race.
   */
  @Override
  public AddressStore addressStore() {
    if (_addressStore != null) {
      return _addressStore;
    } else {
      synchronized(this) {
        if(_addressStore == null) {
          _addressStore = new ServiceDaoImpl(this);
        }
        return _addressStore;
      }
    }
  }

  /**
   * Returns the ContactStore, built lazily as a ServiceItemDao and cached for every later call.
   */
  @Override
  public ContactStore contactStore() {
    if (_contactStore != null) {
      return _contactStore;
    } else {
      synchronized(this) {
        if(_contactStore == null) {
          _contactStore = new ServiceItemDao(this);
        }
        return _contactStore;
      }
    }
  }

  /**
   * Returns the CouponStore, built lazily as a ServiceSectionDao and cached for every later call.
   */
  @Override
  public CouponStore couponStore() {
    if (_couponStore != null) {
      return _couponStore;
    } else {
      synchronized(this) {
        if(_couponStore == null) {
          _couponStore = new ServiceSectionDao(this);
        }
        return _couponStore;
      }
    }
  }

  /**
   * Returns the BannerStore, created once as a SkuDao. The lock is held only while the field is
   * still null.
   */
  @Override
  public BannerStore bannerStore() {
    if (_bannerStore != null) {
      return _bannerStore;
    } else {
      synchronized(this) {
        if(_bannerStore == null) {
          _bannerStore = new SkuDao(this);
        }
        return _bannerStore;
      }
    }
  }

  /**
   * Returns the DeviceStore, created once as a SupplieDao under the database lock.
   */
  @Override
  public DeviceStore deviceStore() {
    if (_deviceStore != null) {
      return _deviceStore;
    } else {
      synchronized(this) {
        if(_deviceStore == null) {
          _deviceStore = new SupplieDao(this);
        }
        return _deviceStore;
      }
    }
  }

  /**
   * Returns the SessionStore, created once as a SupplieItemDao and then served from the volatile
   * field.
   */
  @Override
  public SessionStore sessionStore() {
    if (_sessionStore != null) {
      return _sessionStore;
    } else {
      synchronized(this) {
        if(_sessionStore == null) {
          _sessionStore = new SupplieItemDao(this);
        }
        return _sessionStore;
      }
    }
  }

  /**
   * Returns the ItemStore, created once as a SupplieSectionDaoImpl and then served from the
   * volatile field.
   */
  @Override
  public ItemStore itemStore() {
    if (_itemStore != null) {
      return _itemStore;
    } else {
      synchronized(this) {
        if(_itemStore == null) {
          _itemStore = new SupplieSectionDaoImpl(this);
        }
        return _itemStore;
      }
    }
  }

  /**
   * Returns the PodcastRepository, created once as a SupplyDocDaoImpl. Like every accessor here,
   * it passes this database to the constructor and publishes the result through the volatile
   * field.
   */
  @Override
  public PodcastRepository podcastRepository() {
    if (_podcastRepository != null) {
      return _podcastRepository;
    } else {
      synchronized(this) {
        if(_podcastRepository == null) {
          _podcastRepository = new SupplyDocDaoImpl(this);
        }
        return _podcastRepository;
      }
    }
  }

  /**
   * Deletes every row of the 25 entity tables in one transaction; the tables themselves and
   * room_master_table stay. No table declares a foreign key, so none needs deferring.
   */
  @Override
  public void clearAllTables() {
    // The table names must match those created in createAllTables. A table left out of this list
    // keeps its rows after a clear, and a name that was never created would make its delete fail
    // because no such table exists.
    super.performClear(false, "account","category","filter","filter_value","product","suggestion","selling_point","asset","asset_document","sku","detailed_specification","accessory","accessory_section","accessory_item","service","service_section","service_item","supplie","supplie_section","supplie_item","heading","news","podcast","supplies","supplies_fav");
  }

  /**
   * Builds the tracker that turns writes to the named tables into change notifications for
   * registered observers. onOpen later wires it to the open database through
   * internalInitInvalidationTracker.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Left empty because every table in createAllTables is a plain table with no FTS, so there are
    // no shadow tables to map back to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Left empty because the schema declares no views, so no view needs the tables behind it
    // watched.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these 25 names can be observed. A query that reads a table missing from this list would
    // not be told when that table changes. The list is the same one clearAllTables uses, so a
    // clear reaches every tracked table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account","category","filter","filter_value","product","suggestion","selling_point","asset","asset_document","sku","detailed_specification","accessory","accessory_section","accessory_item","service","service_section","service_item","supplie","supplie_section","supplie_item","heading","news","podcast","supplies","supplies_fav");
  }

  /**
   * Wires the schema callbacks below into a SQLite open helper. RoomOpenHelper calls
   * createAllTables and onCreate for a new file, migrations or dropAllTables plus createAllTables
   * on a version change, and onOpen each time a connection opens. The helper itself comes from the
   * factory in the configuration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 19 is the schema version stored in the file. When the file holds another version,
    // RoomOpenHelper runs migrations from the configuration or, where destructive fallback is
    // allowed, drops and recreates the tables. The two strings passed after the delegate are
    // compared with the identity hash saved in room_master_table; a file matching neither is
    // rejected on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The key is email alone. Two rows may share an id as long as their emails differ, while a
        // second insert with an existing email conflicts with the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`email` TEXT NOT NULL, `id` TEXT NOT NULL, `last_name` TEXT NOT NULL, `first_name` TEXT NOT NULL, `score` INTEGER NOT NULL, `bg_color` TEXT NOT NULL, `rank` INTEGER NOT NULL, `is_guest` INTEGER, `is_employee` INTEGER NOT NULL, `avatar` TEXT, `is_private` INTEGER, `chat_bot_id` TEXT, `version` TEXT, `hp_profile_completed_at` TEXT, PRIMARY KEY(`email`))");
        // The column productsFirstPageList keeps its mixed-case name. The validation step expects
        // exactly that spelling, so renaming it in one place only breaks validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `nb_products` INTEGER NOT NULL, `list_image_url` TEXT, `is_favorite` INTEGER NOT NULL, `date_last_update` INTEGER NOT NULL, `rank` INTEGER, `productsFirstPageList` TEXT, PRIMARY KEY(`id`))");
        // Composite key (id, category_id): one filter id may appear once per category. For
        // example, id "f" under categories "a" and "b" gives two separate rows, and a second
        // "f"/"a" row conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`id`, `category_id`))");
        // Three-part key (value, filter_id, category_id). The same value under two different
        // filters, or under the same filter in two categories, is stored as separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter_value` (`value` TEXT NOT NULL, `name` TEXT, `count` INTEGER, `is_available` INTEGER NOT NULL, `filter_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`value`, `filter_id`, `category_id`))");
        // category_id is required but is not part of the key and has no foreign key, so SQLite
        // accepts a product naming a category id that has no row in category. is_synchronized,
        // is_favorite and date_last_update are NOT NULL with no default, so every insert must
        // supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `nb_product` INTEGER NOT NULL, `sku` TEXT, `usage` TEXT, `price` TEXT, `list_image_url` TEXT, `is_care_pack` INTEGER NOT NULL, `footnotes` TEXT, `detailed_specifications_footnotes` TEXT, `overview_footnote_ids` TEXT, `selling_point_footnote_ids` TEXT, `overview` TEXT, `images` TEXT, `is_synchronized` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `date_last_update` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `status` TEXT, `release_date` TEXT, PRIMARY KEY(`id`))");
        // Keyed by the search terms text, so each distinct string has at most one row. Storing the
        // same terms again conflicts on the key unless the insert replaces the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggestion` (`terms` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`terms`))");
        // selling_point and the child tables after it use (id, parent id) keys. The same child id
        // may repeat under different parents without a conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `selling_point` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `product_id` TEXT NOT NULL, PRIMARY KEY(`id`, `product_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `asset` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `product_id` TEXT NOT NULL, PRIMARY KEY(`id`, `product_id`))");
        // The key is (id, asset_id). product_id is nullable and outside the key, so a document row
        // need not name a product.
        db.execSQL("CREATE TABLE IF NOT EXISTS `asset_document` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `signed_url_endpoint` TEXT, `disclosure_level` TEXT, `audience_release_date` TEXT, `asset_id` TEXT NOT NULL, `product_id` TEXT, `is_liked` INTEGER, `like_count` TEXT, `view_count` TEXT, `is_viewed` INTEGER, PRIMARY KEY(`id`, `asset_id`))");
        // Both name and sku are required here, and the key is (id, product_id), so one sku id can
        // appear under several products.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sku` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `sku` TEXT NOT NULL, `status` TEXT NOT NULL, `date` TEXT, `price` TEXT, `product_id` TEXT NOT NULL, PRIMARY KEY(`id`, `product_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `detailed_specification` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `product_id` TEXT NOT NULL, PRIMARY KEY(`id`, `product_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `accessory` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `product_id` TEXT NOT NULL, PRIMARY KEY(`id`, `product_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `accessory_section` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `accessory_id` TEXT NOT NULL, PRIMARY KEY(`id`, `accessory_id`))");
        // accessory_item hangs off accessory_section, which hangs off accessory, forming a
        // three-level chain joined only by id columns with no declared constraint. service and
        // supplie repeat the same three-level shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `accessory_item` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `sku` TEXT NOT NULL, `status` TEXT NOT NULL, `accessory_section_id` TEXT NOT NULL, PRIMARY KEY(`id`, `accessory_section_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `service` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `product_id` TEXT NOT NULL, PRIMARY KEY(`id`, `product_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_section` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `service_id` TEXT NOT NULL, PRIMARY KEY(`id`, `service_id`))");
        // Unlike accessory_item and supplie_item, service_item has a nullable is_care_pack column,
        // while product declares its is_care_pack as NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_item` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `sku` TEXT NOT NULL, `status` TEXT NOT NULL, `is_care_pack` INTEGER, `service_section_id` TEXT NOT NULL, PRIMARY KEY(`id`, `service_section_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `supplie` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `product_id` TEXT NOT NULL, PRIMARY KEY(`id`, `product_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `supplie_section` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `supplie_id` TEXT NOT NULL, PRIMARY KEY(`id`, `supplie_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `supplie_item` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `sku` TEXT NOT NULL, `status` TEXT NOT NULL, `supplie_section_id` TEXT NOT NULL, PRIMARY KEY(`id`, `supplie_section_id`))");
        // The three color columns are required text; is_external, url, tag and parameters may be
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `heading` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `hexa_color` TEXT NOT NULL, `primary_hexa_color` TEXT NOT NULL, `secondary_hexa_color` TEXT NOT NULL, `is_external` INTEGER, `url` TEXT, `tag` TEXT, `parameters` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image_url` TEXT NOT NULL, `url` TEXT NOT NULL, `is_external` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A single-column text key on id. Of its 16 columns only like_count, view_count, is_liked
        // and is_viewed may be null, so inserts must supply all the others, local_path included.
        db.execSQL("CREATE TABLE IF NOT EXISTS `podcast` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `date` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT NOT NULL, `media_type` TEXT NOT NULL, `title` TEXT NOT NULL, `like_count` TEXT, `view_count` TEXT, `is_liked` INTEGER, `is_viewed` INTEGER, `picture_url` TEXT NOT NULL, `media_url` TEXT NOT NULL, `local_path` TEXT NOT NULL, `date_last_update` INTEGER NOT NULL, `filters` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // rank is a single INTEGER primary key, which SQLite treats as an alias for the rowid.
        // Rows are therefore stored and looked up by rank directly, and inserting a rank that
        // already exists conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supplies` (`rank` INTEGER NOT NULL, `tag` TEXT NOT NULL, `label` TEXT NOT NULL, `child` TEXT NOT NULL, `color` TEXT, `primary_color` TEXT, `secondary_color` TEXT, PRIMARY KEY(`rank`))");
        // Keyed by user alone, so the table holds at most one doc per user, and storing another
        // doc for the same user conflicts with the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supplies_fav` (`user` TEXT NOT NULL, `doc` TEXT NOT NULL, PRIMARY KEY(`user`))");
        // room_master_table is not in the clear list or the tracker list, so clearing the data
        // tables leaves the stored identity hash in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row for that id however many times createAllTables runs. The
        // hash written here must equal the first string passed to RoomOpenHelper, or the next open
        // rejects the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94f4b9908dd641746b8ade3c86e80d3d')");
      }

      // Called during a destructive fallback, before createAllTables rebuilds the schema. IF
      // EXISTS lets it run against a file that lacks some of the tables. room_master_table is not
      // dropped here; createAllTables overwrites its row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `filter`");
        db.execSQL("DROP TABLE IF EXISTS `filter_value`");
        db.execSQL("DROP TABLE IF EXISTS `product`");
        db.execSQL("DROP TABLE IF EXISTS `suggestion`");
        db.execSQL("DROP TABLE IF EXISTS `selling_point`");
        db.execSQL("DROP TABLE IF EXISTS `asset`");
        db.execSQL("DROP TABLE IF EXISTS `asset_document`");
        db.execSQL("DROP TABLE IF EXISTS `sku`");
        db.execSQL("DROP TABLE IF EXISTS `detailed_specification`");
        db.execSQL("DROP TABLE IF EXISTS `accessory`");
        db.execSQL("DROP TABLE IF EXISTS `accessory_section`");
        db.execSQL("DROP TABLE IF EXISTS `accessory_item`");
        db.execSQL("DROP TABLE IF EXISTS `service`");
        db.execSQL("DROP TABLE IF EXISTS `service_section`");
        db.execSQL("DROP TABLE IF EXISTS `service_item`");
        db.execSQL("DROP TABLE IF EXISTS `supplie`");
        db.execSQL("DROP TABLE IF EXISTS `supplie_section`");
        db.execSQL("DROP TABLE IF EXISTS `supplie_item`");
        db.execSQL("DROP TABLE IF EXISTS `heading`");
        db.execSQL("DROP TABLE IF EXISTS `news`");
        db.execSQL("DROP TABLE IF EXISTS `podcast`");
        db.execSQL("DROP TABLE IF EXISTS `supplies`");
        db.execSQL("DROP TABLE IF EXISTS `supplies_fav`");
        // Callbacks registered on the builder are told of the destructive step only after every
        // table is gone; the list may be null when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables for a new file, so registered callbacks
      // see the tables already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection on the base class before anything else, so code that needs
        // the live database finds it during the steps that follow.
        mDatabase = db;
        // Sets up the tracker's change tracking on this connection before user callbacks run, so
        // observers they register are wired to a working tracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs to happen before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // Drops any FTS synchronisation triggers once migrations finish, so no outdated trigger from
      // an earlier schema survives the upgrade.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table's expected shape with what TableInfo.read finds in the file and stops
      // at the first mismatch. A false result carries a message naming the table and entity class
      // with both descriptions, and RoomOpenHelper turns it into an error when the file is opened.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(14);
        // The fourth argument is the column's place in the primary key: 1 for email, the sole key
        // column, and 0 for columns outside the key. The third argument is true exactly for the
        // columns declared NOT NULL in createAllTables.
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, 1));
        _columnsAccount.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsAccount.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
        _columnsAccount.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
        _columnsAccount.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("bg_color", new TableInfo.Column("bg_color", "TEXT", true, 0, null, 1));
        _columnsAccount.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("is_guest", new TableInfo.Column("is_guest", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("is_employee", new TableInfo.Column("is_employee", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsAccount.put("is_private", new TableInfo.Column("is_private", "INTEGER", false, 0, null, 1));
        _columnsAccount.put("chat_bot_id", new TableInfo.Column("chat_bot_id", "TEXT", false, 0, null, 1));
        _columnsAccount.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsAccount.put("hp_profile_completed_at", new TableInfo.Column("hp_profile_completed_at", "TEXT", false, 0, null, 1));
        // Both sets are empty because the account CREATE statement declares no foreign keys and no
        // indices, and every later table follows the same pattern.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "account");
        // TableInfo equality covers the name, columns, keys and indices. A column renamed, retyped
        // or changed in nullability only in createAllTables fails here on the next validation.
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(com.fenbenor.data.persistence.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // The initial capacity of 8 equals the number of category columns. A capacity below the
        // column count would still work, because the map grows as needed.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(8);
        _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategory.put("nb_products", new TableInfo.Column("nb_products", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("list_image_url", new TableInfo.Column("list_image_url", "TEXT", false, 0, null, 1));
        _columnsCategory.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("date_last_update", new TableInfo.Column("date_last_update", "INTEGER", true, 0, null, 1));
        // rank is nullable in category but NOT NULL in account, so each table's descriptor has to
        // match its own CREATE statement.
        _columnsCategory.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, 1));
        _columnsCategory.put("productsFirstPageList", new TableInfo.Column("productsFirstPageList", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.fenbenor.data.persistence.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsFilter = new HashMap<String, TableInfo.Column>(3);
        _columnsFilter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFilter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // Position 2 makes category_id the second key column, matching PRIMARY KEY(`id`,
        // `category_id`). Swapping the positions would describe a different key and fail the
        // comparison.
        _columnsFilter.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilter = new TableInfo("filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
        final TableInfo _existingFilter = TableInfo.read(db, "filter");
        if (!_infoFilter.equals(_existingFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "filter(com.fenbenor.data.persistence.entity.FilterEntity).\n"
                  + " Expected:\n" + _infoFilter + "\n"
                  + " Found:\n" + _existingFilter);
        }
        final HashMap<String, TableInfo.Column> _columnsFilterValue = new HashMap<String, TableInfo.Column>(6);
        _columnsFilterValue.put("value", new TableInfo.Column("value", "TEXT", true, 1, null, 1));
        _columnsFilterValue.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFilterValue.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 1));
        _columnsFilterValue.put("is_available", new TableInfo.Column("is_available", "INTEGER", true, 0, null, 1));
        // filter_id at position 2 and category_id at position 3 follow value at position 1,
        // mirroring PRIMARY KEY(`value`, `filter_id`, `category_id`).
        _columnsFilterValue.put("filter_id", new TableInfo.Column("filter_id", "TEXT", true, 2, null, 1));
        _columnsFilterValue.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterValue = new TableInfo("filter_value", _columnsFilterValue, _foreignKeysFilterValue, _indicesFilterValue);
        final TableInfo _existingFilterValue = TableInfo.read(db, "filter_value");
        if (!_infoFilterValue.equals(_existingFilterValue)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_value(com.fenbenor.data.persistence.entity.FilterValueEntity).\n"
                  + " Expected:\n" + _infoFilterValue + "\n"
                  + " Found:\n" + _existingFilterValue);
        }
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(20);
        _columnsProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProduct.put("nb_product", new TableInfo.Column("nb_product", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsProduct.put("usage", new TableInfo.Column("usage", "TEXT", false, 0, null, 1));
        _columnsProduct.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsProduct.put("list_image_url", new TableInfo.Column("list_image_url", "TEXT", false, 0, null, 1));
        _columnsProduct.put("is_care_pack", new TableInfo.Column("is_care_pack", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("footnotes", new TableInfo.Column("footnotes", "TEXT", false, 0, null, 1));
        _columnsProduct.put("detailed_specifications_footnotes", new TableInfo.Column("detailed_specifications_footnotes", "TEXT", false, 0, null, 1));
        _columnsProduct.put("overview_footnote_ids", new TableInfo.Column("overview_footnote_ids", "TEXT", false, 0, null, 1));
        _columnsProduct.put("selling_point_footnote_ids", new TableInfo.Column("selling_point_footnote_ids", "TEXT", false, 0, null, 1));
        _columnsProduct.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
        _columnsProduct.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsProduct.put("is_synchronized", new TableInfo.Column("is_synchronized", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("date_last_update", new TableInfo.Column("date_last_update", "INTEGER", true, 0, null, 1));
        // category_id is required but has position 0 because product's key is id alone.
        _columnsProduct.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsProduct.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsProduct.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(db, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.fenbenor.data.persistence.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestion = new HashMap<String, TableInfo.Column>(2);
        // terms is the whole key, so it is marked with position 1 and date with 0.
        _columnsSuggestion.put("terms", new TableInfo.Column("terms", "TEXT", true, 1, null, 1));
        _columnsSuggestion.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestion = new TableInfo("suggestion", _columnsSuggestion, _foreignKeysSuggestion, _indicesSuggestion);
        final TableInfo _existingSuggestion = TableInfo.read(db, "suggestion");
        if (!_infoSuggestion.equals(_existingSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "suggestion(com.fenbenor.data.persistence.entity.HistoricEntity).\n"
                  + " Expected:\n" + _infoSuggestion + "\n"
                  + " Found:\n" + _existingSuggestion);
        }
        final HashMap<String, TableInfo.Column> _columnsSellingPoint = new HashMap<String, TableInfo.Column>(4);
        _columnsSellingPoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSellingPoint.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSellingPoint.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        // product_id is the second key column here, while in product itself the key is just id.
        _columnsSellingPoint.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSellingPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSellingPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSellingPoint = new TableInfo("selling_point", _columnsSellingPoint, _foreignKeysSellingPoint, _indicesSellingPoint);
        final TableInfo _existingSellingPoint = TableInfo.read(db, "selling_point");
        if (!_infoSellingPoint.equals(_existingSellingPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "selling_point(com.fenbenor.data.persistence.entity.productdescription.SellingPointEntity).\n"
                  + " Expected:\n" + _infoSellingPoint + "\n"
                  + " Found:\n" + _existingSellingPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsAsset = new HashMap<String, TableInfo.Column>(3);
        _columnsAsset.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAsset.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAsset.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAsset = new TableInfo("asset", _columnsAsset, _foreignKeysAsset, _indicesAsset);
        final TableInfo _existingAsset = TableInfo.read(db, "asset");
        if (!_infoAsset.equals(_existingAsset)) {
          return new RoomOpenHelper.ValidationResult(false, "asset(com.fenbenor.data.persistence.entity.productdescription.AssetEntity).\n"
                  + " Expected:\n" + _infoAsset + "\n"
                  + " Found:\n" + _existingAsset);
        }
        final HashMap<String, TableInfo.Column> _columnsAssetDocument = new HashMap<String, TableInfo.Column>(12);
        _columnsAssetDocument.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAssetDocument.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAssetDocument.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsAssetDocument.put("signed_url_endpoint", new TableInfo.Column("signed_url_endpoint", "TEXT", false, 0, null, 1));
        _columnsAssetDocument.put("disclosure_level", new TableInfo.Column("disclosure_level", "TEXT", false, 0, null, 1));
        _columnsAssetDocument.put("audience_release_date", new TableInfo.Column("audience_release_date", "TEXT", false, 0, null, 1));
        // asset_id, not product_id, is the second key column for documents; product_id is nullable
        // with position 0.
        _columnsAssetDocument.put("asset_id", new TableInfo.Column("asset_id", "TEXT", true, 2, null, 1));
        _columnsAssetDocument.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
        _columnsAssetDocument.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", false, 0, null, 1));
        _columnsAssetDocument.put("like_count", new TableInfo.Column("like_count", "TEXT", false, 0, null, 1));
        _columnsAssetDocument.put("view_count", new TableInfo.Column("view_count", "TEXT", false, 0, null, 1));
        _columnsAssetDocument.put("is_viewed", new TableInfo.Column("is_viewed", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssetDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssetDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssetDocument = new TableInfo("asset_document", _columnsAssetDocument, _foreignKeysAssetDocument, _indicesAssetDocument);
        final TableInfo _existingAssetDocument = TableInfo.read(db, "asset_document");
        if (!_infoAssetDocument.equals(_existingAssetDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "asset_document(com.fenbenor.data.persistence.entity.productdescription.AssetDocumentEntity).\n"
                  + " Expected:\n" + _infoAssetDocument + "\n"
                  + " Found:\n" + _existingAssetDocument);
        }
        final HashMap<String, TableInfo.Column> _columnsSku = new HashMap<String, TableInfo.Column>(7);
        _columnsSku.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSku.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSku.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsSku.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsSku.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsSku.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        // product_id at position 2 reproduces the (id, product_id) key; the required sku and
        // status columns sit outside it.
        _columnsSku.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSku = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSku = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSku = new TableInfo("sku", _columnsSku, _foreignKeysSku, _indicesSku);
        final TableInfo _existingSku = TableInfo.read(db, "sku");
        if (!_infoSku.equals(_existingSku)) {
          return new RoomOpenHelper.ValidationResult(false, "sku(com.fenbenor.data.persistence.entity.productdescription.SkuEntity).\n"
                  + " Expected:\n" + _infoSku + "\n"
                  + " Found:\n" + _existingSku);
        }
        final HashMap<String, TableInfo.Column> _columnsDetailedSpecification = new HashMap<String, TableInfo.Column>(4);
        _columnsDetailedSpecification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDetailedSpecification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsDetailedSpecification.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        // In this table title and description are required, while the matching columns of
        // selling_point are nullable.
        _columnsDetailedSpecification.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetailedSpecification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetailedSpecification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetailedSpecification = new TableInfo("detailed_specification", _columnsDetailedSpecification, _foreignKeysDetailedSpecification, _indicesDetailedSpecification);
        final TableInfo _existingDetailedSpecification = TableInfo.read(db, "detailed_specification");
        if (!_infoDetailedSpecification.equals(_existingDetailedSpecification)) {
          return new RoomOpenHelper.ValidationResult(false, "detailed_specification(com.fenbenor.data.persistence.entity.productdescription.DetailedSpecificationEntity).\n"
                  + " Expected:\n" + _infoDetailedSpecification + "\n"
                  + " Found:\n" + _existingDetailedSpecification);
        }
        final HashMap<String, TableInfo.Column> _columnsAccessory = new HashMap<String, TableInfo.Column>(3);
        _columnsAccessory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAccessory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAccessory.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessory = new TableInfo("accessory", _columnsAccessory, _foreignKeysAccessory, _indicesAccessory);
        final TableInfo _existingAccessory = TableInfo.read(db, "accessory");
        if (!_infoAccessory.equals(_existingAccessory)) {
          return new RoomOpenHelper.ValidationResult(false, "accessory(com.fenbenor.data.persistence.entity.productdescription.AccessoryEntity).\n"
                  + " Expected:\n" + _infoAccessory + "\n"
                  + " Found:\n" + _existingAccessory);
        }
        final HashMap<String, TableInfo.Column> _columnsAccessorySection = new HashMap<String, TableInfo.Column>(3);
        _columnsAccessorySection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAccessorySection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // The parent link here is accessory_id, the second part of the key; accessory_item below
        // uses accessory_section_id in the same place.
        _columnsAccessorySection.put("accessory_id", new TableInfo.Column("accessory_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessorySection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessorySection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessorySection = new TableInfo("accessory_section", _columnsAccessorySection, _foreignKeysAccessorySection, _indicesAccessorySection);
        final TableInfo _existingAccessorySection = TableInfo.read(db, "accessory_section");
        if (!_infoAccessorySection.equals(_existingAccessorySection)) {
          return new RoomOpenHelper.ValidationResult(false, "accessory_section(com.fenbenor.data.persistence.entity.productdescription.AccessorySectionEntity).\n"
                  + " Expected:\n" + _infoAccessorySection + "\n"
                  + " Found:\n" + _existingAccessorySection);
        }
        final HashMap<String, TableInfo.Column> _columnsAccessoryItem = new HashMap<String, TableInfo.Column>(5);
        _columnsAccessoryItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAccessoryItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAccessoryItem.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsAccessoryItem.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        // accessory_section_id completes the (id, accessory_section_id) key; sku and status are
        // required but not key columns.
        _columnsAccessoryItem.put("accessory_section_id", new TableInfo.Column("accessory_section_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessoryItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessoryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessoryItem = new TableInfo("accessory_item", _columnsAccessoryItem, _foreignKeysAccessoryItem, _indicesAccessoryItem);
        final TableInfo _existingAccessoryItem = TableInfo.read(db, "accessory_item");
        if (!_infoAccessoryItem.equals(_existingAccessoryItem)) {
          return new RoomOpenHelper.ValidationResult(false, "accessory_item(com.fenbenor.data.persistence.entity.productdescription.AccessoryItemEntity).\n"
                  + " Expected:\n" + _infoAccessoryItem + "\n"
                  + " Found:\n" + _existingAccessoryItem);
        }
        final HashMap<String, TableInfo.Column> _columnsService = new HashMap<String, TableInfo.Column>(3);
        _columnsService.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsService.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsService.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoService = new TableInfo("service", _columnsService, _foreignKeysService, _indicesService);
        final TableInfo _existingService = TableInfo.read(db, "service");
        if (!_infoService.equals(_existingService)) {
          return new RoomOpenHelper.ValidationResult(false, "service(com.fenbenor.data.persistence.entity.productdescription.ServiceEntity).\n"
                  + " Expected:\n" + _infoService + "\n"
                  + " Found:\n" + _existingService);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceSection = new HashMap<String, TableInfo.Column>(3);
        _columnsServiceSection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsServiceSection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsServiceSection.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceSection = new TableInfo("service_section", _columnsServiceSection, _foreignKeysServiceSection, _indicesServiceSection);
        final TableInfo _existingServiceSection = TableInfo.read(db, "service_section");
        if (!_infoServiceSection.equals(_existingServiceSection)) {
          return new RoomOpenHelper.ValidationResult(false, "service_section(com.fenbenor.data.persistence.entity.productdescription.ServiceSectionEntity).\n"
                  + " Expected:\n" + _infoServiceSection + "\n"
                  + " Found:\n" + _existingServiceSection);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceItem = new HashMap<String, TableInfo.Column>(6);
        _columnsServiceItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsServiceItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsServiceItem.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsServiceItem.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        // is_care_pack is nullable in this table, which the false third argument records.
        _columnsServiceItem.put("is_care_pack", new TableInfo.Column("is_care_pack", "INTEGER", false, 0, null, 1));
        _columnsServiceItem.put("service_section_id", new TableInfo.Column("service_section_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceItem = new TableInfo("service_item", _columnsServiceItem, _foreignKeysServiceItem, _indicesServiceItem);
        final TableInfo _existingServiceItem = TableInfo.read(db, "service_item");
        if (!_infoServiceItem.equals(_existingServiceItem)) {
          return new RoomOpenHelper.ValidationResult(false, "service_item(com.fenbenor.data.persistence.entity.productdescription.ServiceItemEntity).\n"
                  + " Expected:\n" + _infoServiceItem + "\n"
                  + " Found:\n" + _existingServiceItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSupplie = new HashMap<String, TableInfo.Column>(3);
        _columnsSupplie.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSupplie.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSupplie.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupplie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupplie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupplie = new TableInfo("supplie", _columnsSupplie, _foreignKeysSupplie, _indicesSupplie);
        final TableInfo _existingSupplie = TableInfo.read(db, "supplie");
        if (!_infoSupplie.equals(_existingSupplie)) {
          return new RoomOpenHelper.ValidationResult(false, "supplie(com.fenbenor.data.persistence.entity.productdescription.SupplieEntity).\n"
                  + " Expected:\n" + _infoSupplie + "\n"
                  + " Found:\n" + _existingSupplie);
        }
        final HashMap<String, TableInfo.Column> _columnsSupplieSection = new HashMap<String, TableInfo.Column>(3);
        _columnsSupplieSection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSupplieSection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // supplie_section points to its parent through supplie_id, the second part of its key.
        _columnsSupplieSection.put("supplie_id", new TableInfo.Column("supplie_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupplieSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupplieSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupplieSection = new TableInfo("supplie_section", _columnsSupplieSection, _foreignKeysSupplieSection, _indicesSupplieSection);
        final TableInfo _existingSupplieSection = TableInfo.read(db, "supplie_section");
        if (!_infoSupplieSection.equals(_existingSupplieSection)) {
          return new RoomOpenHelper.ValidationResult(false, "supplie_section(com.fenbenor.data.persistence.entity.productdescription.SupplieSectionEntity).\n"
                  + " Expected:\n" + _infoSupplieSection + "\n"
                  + " Found:\n" + _existingSupplieSection);
        }
        final HashMap<String, TableInfo.Column> _columnsSupplieItem = new HashMap<String, TableInfo.Column>(5);
        _columnsSupplieItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSupplieItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSupplieItem.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsSupplieItem.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsSupplieItem.put("supplie_section_id", new TableInfo.Column("supplie_section_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupplieItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupplieItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupplieItem = new TableInfo("supplie_item", _columnsSupplieItem, _foreignKeysSupplieItem, _indicesSupplieItem);
        final TableInfo _existingSupplieItem = TableInfo.read(db, "supplie_item");
        if (!_infoSupplieItem.equals(_existingSupplieItem)) {
          return new RoomOpenHelper.ValidationResult(false, "supplie_item(com.fenbenor.data.persistence.entity.productdescription.SupplieItemEntity).\n"
                  + " Expected:\n" + _infoSupplieItem + "\n"
                  + " Found:\n" + _existingSupplieItem);
        }
        final HashMap<String, TableInfo.Column> _columnsHeading = new HashMap<String, TableInfo.Column>(9);
        _columnsHeading.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHeading.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHeading.put("hexa_color", new TableInfo.Column("hexa_color", "TEXT", true, 0, null, 1));
        _columnsHeading.put("primary_hexa_color", new TableInfo.Column("primary_hexa_color", "TEXT", true, 0, null, 1));
        _columnsHeading.put("secondary_hexa_color", new TableInfo.Column("secondary_hexa_color", "TEXT", true, 0, null, 1));
        // is_external is nullable in heading but required in news below, so the two descriptors
        // differ on that column.
        _columnsHeading.put("is_external", new TableInfo.Column("is_external", "INTEGER", false, 0, null, 1));
        _columnsHeading.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsHeading.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsHeading.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeading = new TableInfo("heading", _columnsHeading, _foreignKeysHeading, _indicesHeading);
        final TableInfo _existingHeading = TableInfo.read(db, "heading");
        if (!_infoHeading.equals(_existingHeading)) {
          return new RoomOpenHelper.ValidationResult(false, "heading(com.fenbenor.data.persistence.entity.HeadingEntity).\n"
                  + " Expected:\n" + _infoHeading + "\n"
                  + " Found:\n" + _existingHeading);
        }
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(6);
        _columnsNews.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNews.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsNews.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsNews.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        // Every news column is required, so all six descriptors pass true as the third argument.
        _columnsNews.put("is_external", new TableInfo.Column("is_external", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(com.fenbenor.data.persistence.entity.NewsEntity).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        final HashMap<String, TableInfo.Column> _columnsPodcast = new HashMap<String, TableInfo.Column>(16);
        _columnsPodcast.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPodcast.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("media_type", new TableInfo.Column("media_type", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("like_count", new TableInfo.Column("like_count", "TEXT", false, 0, null, 1));
        _columnsPodcast.put("view_count", new TableInfo.Column("view_count", "TEXT", false, 0, null, 1));
        _columnsPodcast.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", false, 0, null, 1));
        _columnsPodcast.put("is_viewed", new TableInfo.Column("is_viewed", "INTEGER", false, 0, null, 1));
        _columnsPodcast.put("picture_url", new TableInfo.Column("picture_url", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("media_url", new TableInfo.Column("media_url", "TEXT", true, 0, null, 1));
        // local_path is required text, so a podcast row needs a value there even before anything
        // is stored locally.
        _columnsPodcast.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("date_last_update", new TableInfo.Column("date_last_update", "INTEGER", true, 0, null, 1));
        _columnsPodcast.put("filters", new TableInfo.Column("filters", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcast = new TableInfo("podcast", _columnsPodcast, _foreignKeysPodcast, _indicesPodcast);
        final TableInfo _existingPodcast = TableInfo.read(db, "podcast");
        if (!_infoPodcast.equals(_existingPodcast)) {
          return new RoomOpenHelper.ValidationResult(false, "podcast(com.fenbenor.data.persistence.entity.PodcastEntity).\n"
                  + " Expected:\n" + _infoPodcast + "\n"
                  + " Found:\n" + _existingPodcast);
        }
        final HashMap<String, TableInfo.Column> _columnsSupplies = new HashMap<String, TableInfo.Column>(7);
        // The only key column declared as INTEGER; its descriptor type has to be INTEGER to match
        // the CREATE statement.
        _columnsSupplies.put("rank", new TableInfo.Column("rank", "INTEGER", true, 1, null, 1));
        _columnsSupplies.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsSupplies.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsSupplies.put("child", new TableInfo.Column("child", "TEXT", true, 0, null, 1));
        _columnsSupplies.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsSupplies.put("primary_color", new TableInfo.Column("primary_color", "TEXT", false, 0, null, 1));
        _columnsSupplies.put("secondary_color", new TableInfo.Column("secondary_color", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupplies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupplies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupplies = new TableInfo("supplies", _columnsSupplies, _foreignKeysSupplies, _indicesSupplies);
        final TableInfo _existingSupplies = TableInfo.read(db, "supplies");
        if (!_infoSupplies.equals(_existingSupplies)) {
          return new RoomOpenHelper.ValidationResult(false, "supplies(com.fenbenor.data.persistence.entity.supplies.SuppliesEntity).\n"
                  + " Expected:\n" + _infoSupplies + "\n"
                  + " Found:\n" + _existingSupplies);
        }
        final HashMap<String, TableInfo.Column> _columnsSuppliesFav = new HashMap<String, TableInfo.Column>(2);
        // user is the single key column and doc the only other one, both required.
        _columnsSuppliesFav.put("user", new TableInfo.Column("user", "TEXT", true, 1, null, 1));
        _columnsSuppliesFav.put("doc", new TableInfo.Column("doc", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuppliesFav = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuppliesFav = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuppliesFav = new TableInfo("supplies_fav", _columnsSuppliesFav, _foreignKeysSuppliesFav, _indicesSuppliesFav);
        final TableInfo _existingSuppliesFav = TableInfo.read(db, "supplies_fav");
        if (!_infoSuppliesFav.equals(_existingSuppliesFav)) {
          return new RoomOpenHelper.ValidationResult(false, "supplies_fav(com.fenbenor.data.persistence.entity.supplies.SupplyFavoriteEntity).\n"
                  + " Expected:\n" + _infoSuppliesFav + "\n"
                  + " Found:\n" + _existingSuppliesFav);
        }
        // Reached only when all 25 tables matched; no message is needed for a passing result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94f4b9908dd641746b8ade3c86e80d3d", "76633a23018534365a88e2185a078c56");
    // Builds the SQLite configuration from the context, the file name and the callback above. Per
    // the SupportSQLite contract, a null name opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite helper does the actual opening; this
    // class uses only the interface it returns.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Maps each data-access interface to the converter classes its implementation declares, so Room
   * can check them against the converters supplied when the database is built. Each key matches
   * the interface handed out by the accessor that builds that class.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CachedItemDao.class, AccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingDao.class, CategoryDaoImpl.getRequiredConverters());
    // This entry comes from ProductDaoImpl.emptyClassList(), while every other entry calls
    // getRequiredConverters().
    _typeConvertersMap.put(DownloadDao.class, ProductDaoImpl.emptyClassList());
    _typeConvertersMap.put(ChapterDao.class, FilterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SectionDao.class, FilterValueDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AuthorDao.class, SuggestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WishlistStore.class, SellingPointDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AlbumStore.class, AssetDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReviewStore.class, AssetDocumentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BannerStore.class, SkuDao.getRequiredConverters());
    _typeConvertersMap.put(CartStore.class, DetailedSpecificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OrderStore.class, AccessoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhotoStore.class, AccessorySectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagStore.class, AccessoryItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AddressStore.class, ServiceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CouponStore.class, ServiceSectionDao.getRequiredConverters());
    _typeConvertersMap.put(ContactStore.class, ServiceItemDao.getRequiredConverters());
    _typeConvertersMap.put(DeviceStore.class, SupplieDao.getRequiredConverters());
    _typeConvertersMap.put(ItemStore.class, SupplieSectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SessionStore.class, SupplieItemDao.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, HeadingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GenreDao.class, NewsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, PodcastDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PodcastRepository.class, SupplyDocDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty list, so no automatic migration is registered. A move from an older version
   * to 19 depends on migrations given in the configuration or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no arguments, Arrays.asList returns an empty fixed-size list, so the map argument is
    // never read.
    return Arrays.asList();
  }

  /**
   * Returns an empty set because no automatic migration needs a spec object to be supplied.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
