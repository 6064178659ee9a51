/*
 * Declares an abstract Room database whose abstract accessors each return one store, DAO or
 * repository, so callers reach every table through one database object instead of building stores
 * themselves. The class adds no fields of its own, and the accessors take no arguments and can be
 * called in any order.
 */
package com.fenbenor.data.persistence

import androidx.room.RoomDatabase
import app.data.dao.AuthorDao
import app.data.dao.CachedItemDao
import app.data.dao.ChapterDao
import app.data.dao.DownloadDao
import app.data.dao.GenreDao
import app.data.dao.HistoryDao
import app.data.dao.SectionDao
import app.data.dao.SettingDao
import app.data.dao.TagDao
import podcast.repository.PodcastRepository
import accessory.dao.AddressStore
import accessory.dao.AlbumStore
import accessory.dao.BannerStore
import accessory.dao.CartStore
import accessory.dao.ContactStore
import accessory.dao.CouponStore
import accessory.dao.DeviceStore
import accessory.dao.ItemStore
import accessory.dao.OrderStore
import accessory.dao.PhotoStore
import accessory.dao.ReviewStore
import accessory.dao.SessionStore
import accessory.dao.TagStore
import accessory.dao.WishlistStore

/**
 * Being abstract, this class can't be constructed directly; a generated subclass supplies the
 * accessor bodies, and callers get an instance through Room's builder.
 */
abstract class AppDatabase: RoomDatabase() {

    abstract fun orderStore(): OrderStore

    abstract fun cachedItemDao(): CachedItemDao

    abstract fun tagStore(): TagStore

    abstract fun photoStore(): PhotoStore

    abstract fun downloadDao(): DownloadDao

    abstract fun albumStore(): AlbumStore

    abstract fun reviewStore(): ReviewStore

    abstract fun settingDao(): SettingDao

    abstract fun cartStore(): CartStore

    abstract fun chapterDao(): ChapterDao

    abstract fun sectionDao(): SectionDao

    abstract fun tagDao(): TagDao

    abstract fun authorDao(): AuthorDao

    abstract fun historyDao(): HistoryDao

    abstract fun genreDao(): GenreDao

    abstract fun wishlistStore(): WishlistStore

    abstract fun addressStore(): AddressStore

    abstract fun contactStore(): ContactStore

    abstract fun couponStore(): CouponStore

    abstract fun bannerStore(): BannerStore

    abstract fun deviceStore(): DeviceStore

    abstract fun sessionStore(): SessionStore

    abstract fun itemStore(): ItemStore

    /**
     * Unlike its neighbours, this accessor returns a repository type, but it is declared the same
     * way as the other stores.
     */
    abstract fun podcastRepository(): PodcastRepository
}
