package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import accessory.dao.AlbumStore;
import accessory.dao.ArtistStore;
import accessory.dao.AssetDocumentStore;
import accessory.dao.BannerStore;
import accessory.dao.CouponStore;
import accessory.dao.GenreStore;
import accessory.dao.LanguageStore;
import accessory.dao.NewsStore;
import accessory.dao.OrderStore;
import accessory.dao.PhotoStore;
import accessory.dao.RatingStore;
import accessory.dao.SessionStore;
import accessory.dao.TicketStore;
import accessory.dao.WishlistStore;

import app.auth.AuthManager;
import app.auth.AuthState;

import app.data.dao.ChannelDao;
import app.data.dao.DownloadDao;
import app.data.dao.FavoriteDao;
import app.data.dao.HistoryDao;
import app.data.dao.ProfileDao;
import app.data.dao.ProgramDao;
import app.data.dao.RecordingDao;
import app.data.dao.ReminderDao;
import app.data.dao.SearchDao;

import app.data.local.ScheduleDao;

import app.device.DeviceInfo;

import app.di2.AlbumStoreProviderFactory;
import app.di2.ApiClientProviderFactory;
import app.di2.AppDatabaseProviderFactory;
import app.di2.AssetDocumentStoreProviderFactory;
import app.di2.AuthManagerProviderFactory;
import app.di2.AuthStateProviderFactory;
import app.di2.BitmapProviderFactory;
import app.di2.CatalogClientProviderFactory;
import app.di2.CategoryClientProviderFactory;
import app.di2.ComplexCacheProviderFactory;
import app.di2.ContentClientProviderFactory;
import app.di2.DatabaseCacheProviderFactory;
import app.di2.DatabaseDaoProviderBravo;
import app.di2.DatabaseDaoProviderDelta;
import app.di2.DatabaseDaoProviderEcho;
import app.di2.DatabaseDaoProviderFoxtrot;
import app.di2.DatabaseDaoProviderGolf;
import app.di2.DatabaseDaoProviderHotel;
import app.di2.DatabaseDaoProviderIndia;
import app.di2.DatabaseDaoProviderJuliet;
import app.di2.DatabaseDaoProviderKilo;
import app.di2.DatabaseDaoProviderLima;
import app.di2.DatabaseDaoProviderMike;
import app.di2.DatabaseGatewayFactory;
import app.di2.DatabaseMetricsProviderFactory;
import app.di2.DatabaseModule;
import app.di2.DatabaseRepositoryFactory;
import app.di2.DatabaseSyncProviderFactory;
import app.di2.DerivedProviderFactory;
import app.di2.DeviceInfoProviderFactory;
import app.di2.DownloadDaoProviderFactory;
import app.di2.ExtendedCacheProviderFactory;
import app.di2.ExtendedProviderFactory;
import app.di2.FullServiceProviderFactory;
import app.di2.GenreStoreProviderFactory;
import app.di2.HistoryDaoProviderFactory;
import app.di2.HttpConfigProviderFactory;
import app.di2.LanguageStoreProviderFactory;
import app.di2.MainProviderFactory;
import app.di2.MediaClientProviderFactory;
import app.di2.NetworkModule;
import app.di2.PhotoStoreProviderFactory;
import app.di2.PublicClientProviderFactory;
import app.di2.ReminderDaoProviderFactory;
import app.di2.RepositoryModule;
import app.di2.ScheduledServiceProviderFactory;
import app.di2.SearchClientProviderFactory;
import app.di2.SecondaryCacheProviderFactory;
import app.di2.SerializerProviderFactory;
import app.di2.SessionProviderOscar;
import app.di2.SessionProviderPapa;
import app.di2.SyncManagerProviderFactory;

import app.http.HttpConfig;

import app.mapper.AccountMapperFactory;
import app.mapper.AuthorMapperFactory;
import app.mapper.CatalogMapper;
import app.mapper.CatalogMapperFactory;
import app.mapper.CategoryMapperFactory;
import app.mapper.ChatBotMapper;
import app.mapper.ChatBotMapperFactory;
import app.mapper.EpisodeMapperFactory;
import app.mapper.HomeSectionMapperFactory;
import app.mapper.ImageMapper;
import app.mapper.ImageMapperFactory;
import app.mapper.ItemMapperFactory;
import app.mapper.JsonMapper;
import app.mapper.JsonMapperFactory;
import app.mapper.LibraryMapper;
import app.mapper.LibraryMapperFactory;
import app.mapper.MessageMapperFactory;
import app.mapper.PodcastMapper;
import app.mapper.PodcastMapperFactory;
import app.mapper.PreferenceMapperFactory;
import app.mapper.ProductMapper;
import app.mapper.ProductMapperFactory;
import app.mapper.ReviewMapperFactory;
import app.mapper.SeasonMapperFactory;
import app.mapper.SettingsMapperFactory;
import app.mapper.UrlMapperFactory;

import app.mapper.product.BrandMapperFactory;
import app.mapper.product.CurrencyMapperFactory;
import app.mapper.product.DimensionMapperFactory;
import app.mapper.product.DiscountMapper;
import app.mapper.product.DiscountMapperFactory;
import app.mapper.product.MoneyMapper;
import app.mapper.product.MoneyMapperFactory;
import app.mapper.product.PriceMapper;
import app.mapper.product.PriceMapperFactory;
import app.mapper.product.ShippingMapperFactory;
import app.mapper.product.StockMapperFactory;
import app.mapper.product.TaxMapper;
import app.mapper.product.TaxMapperFactory;
import app.mapper.product.VariantMapper;
import app.mapper.product.VariantMapperFactory;

import app.repository.ChannelRepository;
import app.repository.ChannelRepositoryFactory;
import app.repository.DownloadRepository;
import app.repository.DownloadRepositoryFactory;
import app.repository.FavoriteRepository;
import app.repository.FavoriteRepositoryFactory;
import app.repository.HistoryRepository;
import app.repository.HistoryRepositoryFactory;
import app.repository.ProfileRepository;
import app.repository.ProfileRepositoryFactory;
import app.repository.ProgramRepository;
import app.repository.ProgramRepositoryFactory;
import app.repository.RecordingRepository;
import app.repository.RecordingRepositoryFactory;
import app.repository.ReminderRepository;
import app.repository.ReminderRepositoryFactory;
import app.repository.SearchRepository;
import app.repository.SearchRepositoryFactory;

import app.repository.local.ScheduleRepository;
import app.repository.local.ScheduleRepositoryFactory;

import app.repository2.AlbumRepository;
import app.repository2.AlbumRepositoryFactory;
import app.repository2.ArtistRepository;
import app.repository2.ArtistRepositoryFactory;
import app.repository2.AssetDocumentRepository;
import app.repository2.AssetDocumentRepositoryFactory;
import app.repository2.BannerRepository;
import app.repository2.BannerRepositoryFactory;
import app.repository2.CouponRepository;
import app.repository2.CouponRepositoryFactory;
import app.repository2.GenreRepository;
import app.repository2.GenreRepositoryFactory;
import app.repository2.LanguageRepository;
import app.repository2.LanguageRepositoryFactory;
import app.repository.NewsRepository;
import app.repository2.NewsRepositoryFactory;
import data.remote.OrderRepository;
import app.repository2.OrderRepositoryFactory;
import app.repository2.PhotoRepository;
import app.repository2.PhotoRepositoryFactory;
import app.repository2.RatingRepository;
import app.repository2.RatingRepositoryFactory;
import app.repository2.SupplieItemRepository;
import app.repository2.SupplieItemRepositoryFactory;
import app.repository2.TicketRepository;
import app.repository2.TicketRepositoryFactory;
import app.repository2.WishlistRepository;
import app.repository2.WishlistRepositoryFactory;

import com.fenbenor.data.persistence.AppDatabase;

import data.remote.AccountRepository;
import data.remote.CategoryRepository;
import data.remote.ContentRepository;
import data.remote.GenericRepository;
import data.remote.HomeRepository;
import data.remote.LibraryRepository;
import data.remote.ListRepository;
import data.remote.SettingsRepository;
import data.remote.SupplyRepository;
import data.remote.SyncRepository;
import data.remote.TokenRepository;
import data.remote.YieldRepository;

import retrofit2.Retrofit;

import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponentFactoryHolder {
        /**
         * Each call returns a new factory with no state; graphs come from its create method.
         */
        public static AppGraph.Factory get() {
                return new AppComponentFactoryImpl();
        }

        /**
         * All wiring happens once, in the constructor, through initialize; the accessors only read
         * the resulting fields.
         */
        private static final class AppComponentImpl implements AppGraph {
                /**
                 * These fields are not final because initialize, not the constructor body, assigns
                 * them. A field that initialize leaves unassigned stays null, and an accessor
                 * reading it would throw NullPointerException on get().
                 */
                private Provider<DownloadDao> downloadDaoProvider;
                private Provider<Retrofit> categoryClientProvider;
                private Provider<DownloadRepository> downloadRepositoryProvider;
                private Provider<CategoryRepository> categoryRepositoryProvider;
                private Provider<ArtistStore> artistStoreProvider;
                private Provider<HistoryDao> historyDaoProvider;
                private Provider<ArtistRepository> artistRepositoryProvider;
                private Provider<HistoryRepository> historyRepositoryProvider;
                private Provider<AlbumStore> albumStoreProvider;
                private Provider<PodcastMapper> podcastMapperProvider;
                private Provider<AlbumRepository> albumRepositoryProvider;
                private Provider<ListRepository> listRepositoryProvider;
                private Provider<PhotoStore> photoStoreProvider;
                private Provider<Retrofit> contentClientProvider;
                private Provider<PhotoRepository> photoRepositoryProvider;
                private Provider<Retrofit> mediaClientProvider;
                private Provider<OrderStore> orderStoreProvider;
                private Provider<ChatBotMapper> chatBotMapperProvider;
                private Provider<OrderRepository> orderRepositoryProvider;
                private Provider<ContentRepository> contentRepositoryProvider;
                private Provider<NewsStore> newsStoreProvider;
                private Provider<GenericRepository<Bitmap>> genericRepositoryProvider;
                private Provider<NewsRepository> newsRepositoryProvider;
                private Provider<CouponStore> couponStoreProvider;
                private Provider<CouponRepository> couponRepositoryProvider;
                private Provider<SessionStore> sessionStoreProvider;
                private Provider<SupplieItemRepository> supplieItemRepositoryProvider;
                private Provider<RatingStore> ratingStoreProvider;
                private Provider<RatingRepository> ratingRepositoryProvider;
                private Provider<TicketStore> ticketStoreProvider;
                private Provider<TicketRepository> ticketRepositoryProvider;
                private Provider<AssetDocumentStore> assetDocumentStoreProvider;
                private Provider<AssetDocumentRepository> assetDocumentRepositoryProvider;
                private Provider<GenreStore> genreStoreProvider;
                private Provider<GenreRepository> genreRepositoryProvider;
                private Provider<LanguageStore> languageStoreProvider;
                private Provider<LanguageRepository> languageRepositoryProvider;
                private Provider<WishlistStore> wishlistStoreProvider;
                private Provider<WishlistRepository> wishlistRepositoryProvider;
                private Provider<Gson> serializerProvider;
                private Provider<BannerStore> bannerStoreProvider;
                private Provider<Context> contextProvider;
                private Provider<BannerRepository> bannerRepositoryProvider;
                private Provider<SharedPreferences> sharedPreferencesProvider;
                private Provider<SyncRepository> syncRepositoryProvider;
                private Provider<DeviceInfo> deviceInfoProvider;
                private Provider<AccountRepository> accountRepositoryProvider;
                private Provider<AuthManager> authManagerProvider;
                private Provider<ScheduleDao> scheduleDaoProvider;
                private Provider<HttpConfig> httpConfigProvider;
                private Provider<ScheduleRepository> scheduleRepositoryProvider;
                private Provider<Retrofit> publicClientProvider;
                private Provider<Retrofit> catalogClientProvider;
                private Provider<Retrofit> apiClientProvider;
                private Provider<Retrofit> searchClientProvider;
                private Provider<AuthState> authStateProvider;
                private Provider<ImageMapper> imageMapperProvider;
                private Provider<AppDatabase> appDatabaseProvider;
                private Provider<VariantMapper> variantMapperProvider;
                private Provider<ChannelDao> channelDaoProvider;
                private Provider<MoneyMapper> moneyMapperProvider;
                private Provider<ChannelRepository> channelRepositoryProvider;
                private Provider<PriceMapper> priceMapperProvider;
                private Provider<ProgramDao> programDaoProvider;
                private Provider<DiscountMapper> discountMapperProvider;
                private Provider<ProgramRepository> programRepositoryProvider;
                private Provider<TaxMapper> taxMapperProvider;
                private Provider<FavoriteDao> favoriteDaoProvider;
                private Provider<ProductMapper> productMapperProvider;
                private Provider<FavoriteRepository> favoriteRepositoryProvider;
                private Provider<SupplyRepository> supplyRepositoryProvider;
                private Provider<ReminderDao> reminderDaoProvider;
                private Provider<TokenRepository> tokenRepositoryProvider;
                private Provider<ReminderRepository> reminderRepositoryProvider;
                private Provider<CatalogMapper> catalogMapperProvider;
                private Provider<RecordingDao> recordingDaoProvider;
                private Provider<HomeRepository> homeRepositoryProvider;
                private Provider<RecordingRepository> recordingRepositoryProvider;
                private Provider<SettingsRepository> settingsRepositoryProvider;
                private Provider<SearchDao> searchDaoProvider;
                private Provider<JsonMapper> jsonMapperProvider;
                private Provider<SearchRepository> searchRepositoryProvider;
                private Provider<LibraryMapper> libraryMapperProvider;
                private Provider<ProfileDao> profileDaoProvider;
                private Provider<LibraryRepository> libraryRepositoryProvider;
                private Provider<ProfileRepository> profileRepositoryProvider;
                private Provider<YieldRepository> yieldRepositoryProvider;
                private final AppComponentImpl appComponentImpl = this;
                private final SharedPreferences sharedPreferences;

                // Builds every provider in dependency order.
                private void initialize(NetworkModule networkModule, DatabaseModule databaseModule,
                                        RepositoryModule repositoryModule, Context context,
                                        SharedPreferences preferences) {
                        // Order matters here. Each create call receives the current value of every
                        // provider field it is given, and a field not yet assigned is passed as
                        // null. The serializer comes first because the auth manager, every client
                        // and several mappers take it.
                        serializerProvider = DoubleCheck.provider(SerializerProviderFactory.create(networkModule));
                        // Context and preferences are passed in from outside and go through
                        // InstanceFactory.create. Every object built in this method goes through
                        // DoubleCheck.provider instead.
                        contextProvider = InstanceFactory.create(context);
                        sharedPreferencesProvider = InstanceFactory.create(preferences);
                        // deviceInfo is the same provider as deviceInfoProvider, held in a local
                        // for the next call. The list repository further down uses the field.
                        Provider deviceInfo = deviceInfoProvider = DoubleCheck.provider(DeviceInfoProviderFactory.create(networkModule, contextProvider));
                        // This needs the context, preferences, serializer and device info, all
                        // assigned above. Keep it ahead of the api, catalog, search and content
                        // clients and of every repository that takes authManagerProvider.
                        authManagerProvider = DoubleCheck.provider(AuthManagerProviderFactory.create(networkModule, contextProvider,
                                sharedPreferencesProvider, serializerProvider, deviceInfo));
                        // httpConfig is the same provider as httpConfigProvider; later clients
                        // read the field.
                        Provider httpConfig = httpConfigProvider = DoubleCheck.provider(HttpConfigProviderFactory.create(networkModule));
                        // The public client takes no authManagerProvider, unlike the api client
                        // built next.
                        publicClientProvider = DoubleCheck.provider(PublicClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfig));
                        apiClientProvider = DoubleCheck.provider(ApiClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        authStateProvider = DoubleCheck.provider(AuthStateProviderFactory.create(networkModule, contextProvider));
                        // appDatabaseProvider is first assigned inside this nested expression.
                        // Every DAO and store provider below reads it, including the schedule and
                        // history DAOs further down. This statement must stay the first database
                        // step: moving another DAO above it would pass null where the database
                        // provider is expected.
                        channelRepositoryProvider = DoubleCheck.provider(ChannelRepositoryFactory.create(
                                channelDaoProvider = DoubleCheck.provider(DatabaseSyncProviderFactory.create(databaseModule,
                                        appDatabaseProvider = DoubleCheck.provider(AppDatabaseProviderFactory.create(databaseModule, contextProvider))))));
                        // From here on, each statement assigns a DAO or store field inside its
                        // repository's arguments, so one statement sets both fields. Each of these
                        // reads appDatabaseProvider.
                        programRepositoryProvider = DoubleCheck.provider(ProgramRepositoryFactory.create(
                                programDaoProvider = DoubleCheck.provider(DatabaseMetricsProviderFactory.create(databaseModule, appDatabaseProvider))));
                        favoriteRepositoryProvider = DoubleCheck.provider(FavoriteRepositoryFactory.create(
                                favoriteDaoProvider = DoubleCheck.provider(DatabaseRepositoryFactory.create(databaseModule, appDatabaseProvider))));
                        reminderRepositoryProvider = DoubleCheck.provider(ReminderRepositoryFactory.create(
                                reminderDaoProvider = DoubleCheck.provider(ReminderDaoProviderFactory.create(databaseModule, appDatabaseProvider))));
                        recordingRepositoryProvider = DoubleCheck.provider(RecordingRepositoryFactory.create(
                                recordingDaoProvider = DoubleCheck.provider(DatabaseGatewayFactory.create(databaseModule, appDatabaseProvider))));
                        searchRepositoryProvider = DoubleCheck.provider(SearchRepositoryFactory.create(
                                searchDaoProvider = DoubleCheck.provider(DatabaseDaoProviderIndia.create(databaseModule, appDatabaseProvider))));
                        profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(
                                profileDaoProvider = DoubleCheck.provider(DatabaseDaoProviderBravo.create(databaseModule, appDatabaseProvider))));
                        downloadRepositoryProvider = DoubleCheck.provider(DownloadRepositoryFactory.create(
                                downloadDaoProvider = DoubleCheck.provider(DownloadDaoProviderFactory.create(databaseModule, appDatabaseProvider))));
                        artistRepositoryProvider = DoubleCheck.provider(ArtistRepositoryFactory.create(
                                artistStoreProvider = DoubleCheck.provider(DatabaseCacheProviderFactory.create(databaseModule, appDatabaseProvider))));
                        albumRepositoryProvider = DoubleCheck.provider(AlbumRepositoryFactory.create(
                                albumStoreProvider = DoubleCheck.provider(AlbumStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        photoRepositoryProvider = DoubleCheck.provider(PhotoRepositoryFactory.create(
                                photoStoreProvider = DoubleCheck.provider(PhotoStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        orderRepositoryProvider = DoubleCheck.provider(OrderRepositoryFactory.create(
                                orderStoreProvider = DoubleCheck.provider(DatabaseDaoProviderFoxtrot.create(databaseModule, appDatabaseProvider))));
                        newsRepositoryProvider = DoubleCheck.provider(NewsRepositoryFactory.create(
                                newsStoreProvider = DoubleCheck.provider(DatabaseDaoProviderEcho.create(databaseModule, appDatabaseProvider))));
                        couponRepositoryProvider = DoubleCheck.provider(CouponRepositoryFactory.create(
                                couponStoreProvider = DoubleCheck.provider(DatabaseDaoProviderGolf.create(databaseModule, appDatabaseProvider))));
                        // The supplie item repository is built over the session store from
                        // DatabaseDaoProviderKilo, so sessionStoreProvider is set by this
                        // statement.
                        supplieItemRepositoryProvider = DoubleCheck.provider(SupplieItemRepositoryFactory.create(
                                sessionStoreProvider = DoubleCheck.provider(DatabaseDaoProviderKilo.create(databaseModule, appDatabaseProvider))));
                        ratingRepositoryProvider = DoubleCheck.provider(RatingRepositoryFactory.create(
                                ratingStoreProvider = DoubleCheck.provider(DatabaseDaoProviderJuliet.create(databaseModule, appDatabaseProvider))));
                        ticketRepositoryProvider = DoubleCheck.provider(TicketRepositoryFactory.create(
                                ticketStoreProvider = DoubleCheck.provider(DatabaseDaoProviderLima.create(databaseModule, appDatabaseProvider))));
                        assetDocumentRepositoryProvider = DoubleCheck.provider(AssetDocumentRepositoryFactory.create(
                                assetDocumentStoreProvider = DoubleCheck.provider(AssetDocumentStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        genreRepositoryProvider = DoubleCheck.provider(GenreRepositoryFactory.create(
                                genreStoreProvider = DoubleCheck.provider(GenreStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        languageRepositoryProvider = DoubleCheck.provider(LanguageRepositoryFactory.create(
                                languageStoreProvider = DoubleCheck.provider(LanguageStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        wishlistRepositoryProvider = DoubleCheck.provider(WishlistRepositoryFactory.create(
                                wishlistStoreProvider = DoubleCheck.provider(DatabaseDaoProviderDelta.create(databaseModule, appDatabaseProvider))));
                        Provider bannerRepository;
                        // bannerRepository holds the same provider as bannerRepositoryProvider.
                        // The sync repository receives the local and the home repository receives
                        // the field.
                        bannerRepositoryProvider = bannerRepository = DoubleCheck.provider(BannerRepositoryFactory.create(
                                bannerStoreProvider = DoubleCheck.provider(DatabaseDaoProviderHotel.create(databaseModule, appDatabaseProvider))));
                        // This takes all twenty-two repository providers built above, plus the
                        // auth manager, the public and api clients and auth state. Every one of
                        // them must be assigned before this line.
                        syncRepositoryProvider = DoubleCheck.provider(FullServiceProviderFactory.create(repositoryModule, contextProvider,
                                authManagerProvider, publicClientProvider, apiClientProvider, authStateProvider,
                                channelRepositoryProvider, programRepositoryProvider, favoriteRepositoryProvider,
                                reminderRepositoryProvider, recordingRepositoryProvider, searchRepositoryProvider,
                                profileRepositoryProvider, downloadRepositoryProvider, artistRepositoryProvider,
                                albumRepositoryProvider, photoRepositoryProvider, orderRepositoryProvider,
                                newsRepositoryProvider, couponRepositoryProvider, supplieItemRepositoryProvider,
                                ratingRepositoryProvider, ticketRepositoryProvider, assetDocumentRepositoryProvider,
                                genreRepositoryProvider, languageRepositoryProvider, wishlistRepositoryProvider,
                                bannerRepository));
                        // This needs the channel repository from above.
                        // AccountMapperFactory.create() is passed straight in rather than kept in
                        // a field.
                        accountRepositoryProvider = DoubleCheck.provider(SessionProviderOscar.create(repositoryModule, authManagerProvider,
                                apiClientProvider, channelRepositoryProvider, AccountMapperFactory.create(), authStateProvider,
                                sharedPreferencesProvider));
                        // Keep this above the supply repository, which takes
                        // scheduleRepositoryProvider.
                        scheduleRepositoryProvider = DoubleCheck.provider(ScheduleRepositoryFactory.create(
                                scheduleDaoProvider = DoubleCheck.provider(DatabaseDaoProviderMike.create(databaseModule, appDatabaseProvider))));
                        // The catalog and search clients take the same arguments as the api
                        // client, including authManagerProvider.
                        catalogClientProvider = DoubleCheck.provider(CatalogClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        searchClientProvider = DoubleCheck.provider(SearchClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        // The mapper providers from here through the product mapper are stored
                        // exactly as their factories return them. They skip the
                        // DoubleCheck.provider step applied to the clients and repositories.
                        imageMapperProvider = ImageMapperFactory.create(UrlMapperFactory.create());
                        variantMapperProvider = VariantMapperFactory.create(StockMapperFactory.create());
                        // moneyMapperProvider is assigned inside the price mapper's arguments. The
                        // discount and tax mappers on the next two lines read it, so this
                        // statement must come before them.
                        priceMapperProvider = PriceMapperFactory.create(
                                moneyMapperProvider = MoneyMapperFactory.create(CurrencyMapperFactory.create()));
                        discountMapperProvider = DiscountMapperFactory.create(moneyMapperProvider);
                        taxMapperProvider = TaxMapperFactory.create(moneyMapperProvider);
                        // The cast holds only while productMapperProvider is assigned the
                        // unwrapped result of ProductMapperFactory.create. All eight inputs,
                        // including the variant, price, discount and tax mappers and the
                        // serializer, must be assigned above this statement.
                        ProductMapperFactory productMapperFactory = (ProductMapperFactory) (productMapperProvider =
                                ProductMapperFactory.create(BrandMapperFactory.create(), variantMapperProvider,
                                        ShippingMapperFactory.create(), DimensionMapperFactory.create(), priceMapperProvider,
                                        discountMapperProvider, taxMapperProvider, serializerProvider));
                        // This receives the cast product mapper local. The schedule and download
                        // repositories and the api, catalog and search clients must already be
                        // assigned.
                        supplyRepositoryProvider = DoubleCheck.provider(ExtendedProviderFactory.create(repositoryModule, authStateProvider,
                                scheduleRepositoryProvider, apiClientProvider, catalogClientProvider, searchClientProvider,
                                imageMapperProvider, downloadRepositoryProvider, productMapperFactory));
                        tokenRepositoryProvider = DoubleCheck.provider(SyncManagerProviderFactory.create(repositoryModule, contextProvider,
                                authStateProvider, publicClientProvider, authManagerProvider));
                        CatalogMapperFactory catalogMapperFactory;
                        // catalogMapperFactory and catalogMapperProvider are the same object. It
                        // needs productMapperProvider and imageMapperProvider from above.
                        catalogMapperProvider = catalogMapperFactory = CatalogMapperFactory.create(serializerProvider,
                                productMapperProvider, imageMapperProvider);
                        // This takes eighteen repository providers and the whole mapper chain. The
                        // URL, brand, stock, shipping, dimension and currency mapper factories are
                        // called again here instead of reusing the results passed into the mapper
                        // chain above.
                        homeRepositoryProvider = DoubleCheck.provider(MainProviderFactory.create(repositoryModule, apiClientProvider,
                                authStateProvider, programRepositoryProvider, favoriteRepositoryProvider,
                                reminderRepositoryProvider, downloadRepositoryProvider, wishlistRepositoryProvider,
                                genreRepositoryProvider, assetDocumentRepositoryProvider, bannerRepositoryProvider,
                                languageRepositoryProvider, albumRepositoryProvider, photoRepositoryProvider,
                                artistRepositoryProvider, newsRepositoryProvider, couponRepositoryProvider,
                                orderRepositoryProvider, ratingRepositoryProvider, ticketRepositoryProvider,
                                supplieItemRepositoryProvider, catalogMapperFactory, imageMapperProvider,
                                UrlMapperFactory.create(), productMapperProvider, BrandMapperFactory.create(),
                                variantMapperProvider, StockMapperFactory.create(), ShippingMapperFactory.create(),
                                DimensionMapperFactory.create(), priceMapperProvider, discountMapperProvider,
                                taxMapperProvider, moneyMapperProvider, CurrencyMapperFactory.create(),
                                HomeSectionMapperFactory.create()));
                        settingsRepositoryProvider = DoubleCheck.provider(SessionProviderPapa.create(repositoryModule, apiClientProvider,
                                SettingsMapperFactory.create(), PreferenceMapperFactory.create(), authStateProvider));
                        // The JSON mapper feeds both the library mapper and the library
                        // repository, so it is built before either.
                        jsonMapperProvider = JsonMapperFactory.create(serializerProvider);
                        libraryMapperProvider = LibraryMapperFactory.create(ItemMapperFactory.create(), jsonMapperProvider);
                        // This needs the recording and profile repositories.
                        // ItemMapperFactory.create() is called a second time here; the library
                        // mapper received its own result on the line above.
                        libraryRepositoryProvider = DoubleCheck.provider(ExtendedCacheProviderFactory.create(repositoryModule,
                                apiClientProvider, jsonMapperProvider, recordingRepositoryProvider,
                                ItemMapperFactory.create(), profileRepositoryProvider, libraryMapperProvider,
                                authStateProvider));
                        // This uses productMapperProvider directly, which is the same object the
                        // supply repository received through the cast local.
                        yieldRepositoryProvider = DoubleCheck.provider(DerivedProviderFactory.create(repositoryModule, apiClientProvider,
                                searchRepositoryProvider, productMapperProvider, EpisodeMapperFactory.create(),
                                SeasonMapperFactory.create(), ReviewMapperFactory.create(), authStateProvider));
                        // Like the public and media clients, the category client is built without
                        // authManagerProvider. categoryClient and categoryClientProvider are the
                        // same provider.
                        Provider categoryClient = categoryClientProvider = DoubleCheck.provider(CategoryClientProviderFactory.create(
                                networkModule, contextProvider, serializerProvider, httpConfigProvider));
                        // This takes both the api client and the category client, and also takes
                        // authManagerProvider directly.
                        categoryRepositoryProvider = DoubleCheck.provider(SecondaryCacheProviderFactory.create(repositoryModule,
                                apiClientProvider, categoryClient, authStateProvider, CategoryMapperFactory.create(),
                                authManagerProvider));
                        // The history DAO comes late but still reads appDatabaseProvider from the
                        // channel repository step. Keep it above the list repository, which takes
                        // historyRepositoryProvider.
                        historyRepositoryProvider = DoubleCheck.provider(HistoryRepositoryFactory.create(
                                historyDaoProvider = DoubleCheck.provider(HistoryDaoProviderFactory.create(databaseModule, appDatabaseProvider))));
                        // The same cast rule as for the product mapper applies: it holds only
                        // while the field keeps the unwrapped factory result.
                        PodcastMapperFactory podcastMapperFactory = (PodcastMapperFactory) (podcastMapperProvider =
                                PodcastMapperFactory.create(serializerProvider, AuthorMapperFactory.create()));
                        listRepositoryProvider = DoubleCheck.provider(ScheduledServiceProviderFactory.create(repositoryModule,
                                contextProvider, serializerProvider, httpConfigProvider, apiClientProvider,
                                authStateProvider, historyRepositoryProvider, podcastMapperFactory, deviceInfoProvider));
                        // The content and media clients are used only by the content repository
                        // below, and of the two only the content client takes authManagerProvider.
                        contentClientProvider = DoubleCheck.provider(ContentClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        mediaClientProvider = DoubleCheck.provider(MediaClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider));
                        // The cast holds only while chatBotMapperProvider keeps the unwrapped
                        // result of ChatBotMapperFactory.create.
                        ChatBotMapperFactory chatBotMapperFactory = (ChatBotMapperFactory) (chatBotMapperProvider =
                                ChatBotMapperFactory.create(MessageMapperFactory.create()));
                        // This receives the chat bot mapper local and a separate
                        // MessageMapperFactory.create() result, in addition to the one built into
                        // the chat bot mapper.
                        contentRepositoryProvider = DoubleCheck.provider(ComplexCacheProviderFactory.create(repositoryModule,
                                authManagerProvider, contentClientProvider, mediaClientProvider, authStateProvider,
                                serializerProvider, chatBotMapperFactory, MessageMapperFactory.create()));
                        // This needs only the context, so it may sit anywhere after
                        // contextProvider is assigned.
                        genericRepositoryProvider = DoubleCheck.provider(BitmapProviderFactory.create(repositoryModule, contextProvider));
                }

                private AppComponentImpl(NetworkModule networkModule, DatabaseModule databaseModule,
                                         RepositoryModule repositoryModule, Context context,
                                         SharedPreferences sharedPreferences) {
                        // The raw preferences are kept for sharedPreferences(), which returns them
                        // directly instead of going through sharedPreferencesProvider. The final
                        // field is assigned before initialize runs.
                        this.sharedPreferences = sharedPreferences;
                        initialize(networkModule, databaseModule, repositoryModule, context, sharedPreferences);
                }

                /**
                 * Each accessor returns whatever its provider's get() yields. This class holds no
                 * instance itself, so whether repeated calls share an instance depends on the
                 * provider built in initialize.
                 */
                @Override
                public GenericRepository<Bitmap> genericRepository() {
                        return genericRepositoryProvider.get();
                }

                @Override
                public CategoryRepository categoryRepository() {
                        return categoryRepositoryProvider.get();
                }

                @Override
                public SyncRepository syncRepository() {
                        return syncRepositoryProvider.get();
                }

                @Override
                public SettingsRepository settingsRepository() {
                        return settingsRepositoryProvider.get();
                }

                @Override
                public LibraryRepository libraryRepository() {
                        return libraryRepositoryProvider.get();
                }

                @Override
                public SupplyRepository supplyRepository() {
                        return supplyRepositoryProvider.get();
                }

                @Override
                public AccountRepository accountRepository() {
                        return accountRepositoryProvider.get();
                }

                @Override
                public Gson serializer() {
                        return serializerProvider.get();
                }

                @Override
                public YieldRepository yieldRepository() {
                        return yieldRepositoryProvider.get();
                }

                @Override
                public TokenRepository tokenRepository() {
                        return tokenRepositoryProvider.get();
                }

                @Override
                public HomeRepository homeRepository() {
                        return homeRepositoryProvider.get();
                }

                @Override
                public SharedPreferences sharedPreferences() {
                        return sharedPreferences;
                }

                @Override
                public ContentRepository contentRepository() {
                        return contentRepositoryProvider.get();
                }

                @Override
                public ListRepository listRepository() {
                        return listRepositoryProvider.get();
                }
        }

        private static final class AppComponentFactoryImpl implements AppGraph.Factory {

                @Override
                public AppGraph create(Context context, SharedPreferences preferences) {
                        Preconditions.checkNotNull(context);
                        Preconditions.checkNotNull(preferences);

                        // Each create call makes new modules and a new graph with its own provider
                        // fields, so two graphs share no provider field.
                        return new AppComponentImpl(
                                new NetworkModule(),
                                new DatabaseModule(),
                                new RepositoryModule(),
                                context, preferences
                        );
                }
        }
}
