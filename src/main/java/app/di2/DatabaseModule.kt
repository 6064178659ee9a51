/*
 * Hilt module, installed in the singleton component, that exposes one database handle and, from
 * it, each store, DAO and repository accessor the rest of the app injects. provideAppDatabase is
 * the root of this graph. Every other provider takes AppDatabase as a parameter, so Dagger builds
 * the database first, whatever order the methods appear in. Every method is @Singleton, so each
 * accessor is called at most once per component and the same object is handed to every consumer.
 */
package app.di2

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
import android.content.Context
import app.data.dao.AuthorDao
import app.data.dao.CachedItemDao
import app.data.dao.ChapterDao
import app.data.dao.DownloadDao
import app.data.dao.GenreDao
import app.data.dao.HistoryDao
import app.data.dao.SectionDao
import app.data.dao.SettingDao
import app.data.dao.TagDao
import com.fenbenor.data.persistence.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import persistence.AppDatabaseFactory
import podcast.repository.PodcastRepository

/**
 * Declared as a class rather than an object, so Dagger calls these providers on a module instance.
 * None of them reads or writes instance state.
 */
@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Singleton
    @Provides
    fun provideOrderStore(
        appDatabase: AppDatabase,
    ): OrderStore {
        // Reuses the injected database rather than opening one, so every store shares the single
        // AppDatabase built by provideAppDatabase.
        return appDatabase.orderStore()
    }


    @Singleton
    @Provides
    fun provideTagStore(
        appDatabase: AppDatabase,
    ): TagStore {
        // TagStore (accessory.dao) and TagDao (app.data.dao) are distinct types, so both can be
        // bound from the same database without a duplicate-binding error.
        return appDatabase.tagStore()
    }


    @Singleton
    @Provides
    fun providePhotoStore(
        appDatabase: AppDatabase,
    ): PhotoStore {
        return appDatabase.photoStore()
    }


    @Singleton
    @Provides
    fun provideCachedItemDao(
        appDatabase: AppDatabase,
    ): CachedItemDao {
        // Types from app.data.dao and accessory.dao are all served by the same AppDatabase, so
        // adding an accessor means adding it to that database type and adding a provider here.
        return appDatabase.cachedItemDao()
    }


    @Singleton
    @Provides
    fun provideAppDatabase(
        @ApplicationContext context: Context,
    ): AppDatabase {
        // Passes the application context rather than an activity context, so the database handle
        // is not tied to any screen's lifetime. The @Singleton scope keeps this to one call per
        // component, independent of any caching inside getInstance.
        return AppDatabaseFactory.getInstance(context)
    }


    @Singleton
    @Provides
    fun provideAlbumStore(
        appDatabase: AppDatabase,
    ): AlbumStore {
        return appDatabase.albumStore()
    }


    @Singleton
    @Provides
    fun provideReviewStore(
        appDatabase: AppDatabase,
    ): ReviewStore {
        return appDatabase.reviewStore()
    }


    @Singleton
    @Provides
    fun provideSettingDao(
        appDatabase: AppDatabase,
    ): SettingDao {
        return appDatabase.settingDao()
    }


    @Singleton
    @Provides
    fun provideCartStore(
        appDatabase: AppDatabase,
    ): CartStore {
        return appDatabase.cartStore()
    }


    @Singleton
    @Provides
    fun provideChapterDao(
        appDatabase: AppDatabase,
    ): ChapterDao {
        return appDatabase.chapterDao()
    }


    @Singleton
    @Provides
    fun provideSectionDao(
        appDatabase: AppDatabase,
    ): SectionDao {
        return appDatabase.sectionDao()
    }


    @Singleton
    @Provides
    fun provideTagDao(
        appDatabase: AppDatabase,
    ): TagDao {
        return appDatabase.tagDao()
    }


    @Singleton
    @Provides
    fun provideHistoryDao(
        appDatabase: AppDatabase,
    ): HistoryDao {
        return appDatabase.historyDao()
    }


    @Singleton
    @Provides
    fun provideGenreDao(
        appDatabase: AppDatabase,
    ): GenreDao {
        return appDatabase.genreDao()
    }


    @Singleton
    @Provides
    fun provideDownloadDao(
        appDatabase: AppDatabase,
    ): DownloadDao {
        return appDatabase.downloadDao()
    }


    @Singleton
    @Provides
    fun provideWishlistStore(
        appDatabase: AppDatabase,
    ): WishlistStore {
        return appDatabase.wishlistStore()
    }


    @Singleton
    @Provides
    fun provideAddressStore(
        appDatabase: AppDatabase,
    ): AddressStore {
        return appDatabase.addressStore()
    }


    @Singleton
    @Provides
    fun provideContactStore(
        appDatabase: AppDatabase,
    ): ContactStore {
        return appDatabase.contactStore()
    }


    @Singleton
    @Provides
    fun provideCouponStore(
        appDatabase: AppDatabase,
    ): CouponStore {
        return appDatabase.couponStore()
    }


    @Singleton
    @Provides
    fun provideBannerStore(
        appDatabase: AppDatabase,
    ): BannerStore {
        return appDatabase.bannerStore()
    }


    @Singleton
    @Provides
    fun provideAuthorDao(
        appDatabase: AppDatabase,
    ): AuthorDao {
        return appDatabase.authorDao()
    }


    @Singleton
    @Provides
    fun provideDeviceStore(
        appDatabase: AppDatabase,
    ): DeviceStore {
        return appDatabase.deviceStore()
    }


    @Singleton
    @Provides
    fun provideSessionStore(
        appDatabase: AppDatabase,
    ): SessionStore {
        return appDatabase.sessionStore()
    }


    @Singleton
    @Provides
    fun provideItemStore(
        appDatabase: AppDatabase,
    ): ItemStore {
        return appDatabase.itemStore()
    }


    @Singleton
    @Provides
    fun providePodcastRepository(
        appDatabase: AppDatabase,
    ): PodcastRepository {
        // This PodcastRepository is the podcast.repository type, not the
        // app.repository.PodcastRepository injected in RepositoryModule. Because the types differ,
        // the two bindings do not collide.
        return appDatabase.podcastRepository()
    }

}
