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

import fi.t_2;

public final class AppComponentFactoryHolder {
        /**
         * Each call returns a new factory with no state; graphs come from its create method.
         */
        public static AppGraph.Factory builder() {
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
                private lf.a_2<DownloadDao> downloadDaoProvider;
                private lf.a_2<t_2> categoryClientProvider;
                private lf.a_2<DownloadRepository> downloadRepositoryProvider;
                private lf.a_2<CategoryRepository> categoryRepositoryProvider;
                private lf.a_2<ArtistStore> artistStoreProvider;
                private lf.a_2<HistoryDao> historyDaoProvider;
                private lf.a_2<ArtistRepository> artistRepositoryProvider;
                private lf.a_2<HistoryRepository> historyRepositoryProvider;
                private lf.a_2<AlbumStore> albumStoreProvider;
                private lf.a_2<PodcastMapper> podcastMapperProvider;
                private lf.a_2<AlbumRepository> albumRepositoryProvider;
                private lf.a_2<ListRepository> listRepositoryProvider;
                private lf.a_2<PhotoStore> photoStoreProvider;
                private lf.a_2<t_2> contentClientProvider;
                private lf.a_2<PhotoRepository> photoRepositoryProvider;
                private lf.a_2<t_2> mediaClientProvider;
                private lf.a_2<OrderStore> orderStoreProvider;
                private lf.a_2<ChatBotMapper> chatBotMapperProvider;
                private lf.a_2<OrderRepository> orderRepositoryProvider;
                private lf.a_2<ContentRepository> contentRepositoryProvider;
                private lf.a_2<NewsStore> newsStoreProvider;
                private lf.a_2<GenericRepository<Bitmap>> genericRepositoryProvider;
                private lf.a_2<NewsRepository> newsRepositoryProvider;
                private lf.a_2<CouponStore> couponStoreProvider;
                private lf.a_2<CouponRepository> couponRepositoryProvider;
                private lf.a_2<SessionStore> sessionStoreProvider;
                private lf.a_2<SupplieItemRepository> supplieItemRepositoryProvider;
                private lf.a_2<RatingStore> ratingStoreProvider;
                private lf.a_2<RatingRepository> ratingRepositoryProvider;
                private lf.a_2<TicketStore> ticketStoreProvider;
                private lf.a_2<TicketRepository> ticketRepositoryProvider;
                private lf.a_2<AssetDocumentStore> assetDocumentStoreProvider;
                private lf.a_2<AssetDocumentRepository> assetDocumentRepositoryProvider;
                private lf.a_2<GenreStore> genreStoreProvider;
                private lf.a_2<GenreRepository> genreRepositoryProvider;
                private lf.a_2<LanguageStore> languageStoreProvider;
                private lf.a_2<LanguageRepository> languageRepositoryProvider;
                private lf.a_2<WishlistStore> wishlistStoreProvider;
                private lf.a_2<WishlistRepository> wishlistRepositoryProvider;
                private lf.a_2<r6.e_2> serializerProvider;
                private lf.a_2<BannerStore> bannerStoreProvider;
                private lf.a_2<Context> contextProvider;
                private lf.a_2<BannerRepository> bannerRepositoryProvider;
                private lf.a_2<SharedPreferences> sharedPreferencesProvider;
                private lf.a_2<SyncRepository> syncRepositoryProvider;
                private lf.a_2<DeviceInfo> deviceInfoProvider;
                private lf.a_2<AccountRepository> accountRepositoryProvider;
                private lf.a_2<AuthManager> authManagerProvider;
                private lf.a_2<ScheduleDao> scheduleDaoProvider;
                private lf.a_2<HttpConfig> httpConfigProvider;
                private lf.a_2<ScheduleRepository> scheduleRepositoryProvider;
                private lf.a_2<t_2> publicClientProvider;
                private lf.a_2<t_2> catalogClientProvider;
                private lf.a_2<t_2> apiClientProvider;
                private lf.a_2<t_2> searchClientProvider;
                private lf.a_2<AuthState> authStateProvider;
                private lf.a_2<ImageMapper> imageMapperProvider;
                private lf.a_2<AppDatabase> appDatabaseProvider;
                private lf.a_2<VariantMapper> variantMapperProvider;
                private lf.a_2<ChannelDao> channelDaoProvider;
                private lf.a_2<MoneyMapper> moneyMapperProvider;
                private lf.a_2<ChannelRepository> channelRepositoryProvider;
                private lf.a_2<PriceMapper> priceMapperProvider;
                private lf.a_2<ProgramDao> programDaoProvider;
                private lf.a_2<DiscountMapper> discountMapperProvider;
                private lf.a_2<ProgramRepository> programRepositoryProvider;
                private lf.a_2<TaxMapper> taxMapperProvider;
                private lf.a_2<FavoriteDao> favoriteDaoProvider;
                private lf.a_2<ProductMapper> productMapperProvider;
                private lf.a_2<FavoriteRepository> favoriteRepositoryProvider;
                private lf.a_2<SupplyRepository> supplyRepositoryProvider;
                private lf.a_2<ReminderDao> reminderDaoProvider;
                private lf.a_2<TokenRepository> tokenRepositoryProvider;
                private lf.a_2<ReminderRepository> reminderRepositoryProvider;
                private lf.a_2<CatalogMapper> catalogMapperProvider;
                private lf.a_2<RecordingDao> recordingDaoProvider;
                private lf.a_2<HomeRepository> homeRepositoryProvider;
                private lf.a_2<RecordingRepository> recordingRepositoryProvider;
                private lf.a_2<SettingsRepository> settingsRepositoryProvider;
                private lf.a_2<SearchDao> searchDaoProvider;
                private lf.a_2<JsonMapper> jsonMapperProvider;
                private lf.a_2<SearchRepository> searchRepositoryProvider;
                private lf.a_2<LibraryMapper> libraryMapperProvider;
                private lf.a_2<ProfileDao> profileDaoProvider;
                private lf.a_2<LibraryRepository> libraryRepositoryProvider;
                private lf.a_2<ProfileRepository> profileRepositoryProvider;
                private lf.a_2<YieldRepository> yieldRepositoryProvider;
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
                        serializerProvider = cd.a_2.a(SerializerProviderFactory.create(networkModule));
                        // Context and preferences are passed in from outside and go through
                        // cd.c_2.a. Every object built in this method goes through cd.a_2.a
                        // instead.
                        contextProvider = cd.c_2.a(context);
                        sharedPreferencesProvider = cd.c_2.a(preferences);
                        // deviceInfo is the same provider as deviceInfoProvider, held in a local
                        // for the next call. The list repository further down uses the field.
                        lf.a_2 deviceInfo = deviceInfoProvider = cd.a_2.a(DeviceInfoProviderFactory.create(networkModule, contextProvider));
                        // This needs the context, preferences, serializer and device info, all
                        // assigned above. Keep it ahead of the api, catalog, search and content
                        // clients and of every repository that takes authManagerProvider.
                        authManagerProvider = cd.a_2.a(AuthManagerProviderFactory.create(networkModule, contextProvider,
                                sharedPreferencesProvider, serializerProvider, deviceInfo));
                        // httpConfig is the same provider as httpConfigProvider; later clients
                        // read the field.
                        lf.a_2 httpConfig = httpConfigProvider = cd.a_2.a(HttpConfigProviderFactory.create(networkModule));
                        // The public client takes no authManagerProvider, unlike the api client
                        // built next.
                        publicClientProvider = cd.a_2.a(PublicClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfig));
                        apiClientProvider = cd.a_2.a(ApiClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        authStateProvider = cd.a_2.a(AuthStateProviderFactory.create(networkModule, contextProvider));
                        // appDatabaseProvider is first assigned inside this nested expression.
                        // Every DAO and store provider below reads it, including the schedule and
                        // history DAOs further down. This statement must stay the first database
                        // step: moving another DAO above it would pass null where the database
                        // provider is expected.
                        channelRepositoryProvider = cd.a_2.a(ChannelRepositoryFactory.create(
                                channelDaoProvider = cd.a_2.a(DatabaseSyncProviderFactory.create(databaseModule,
                                        appDatabaseProvider = cd.a_2.a(AppDatabaseProviderFactory.create(databaseModule, contextProvider))))));
                        // From here on, each statement assigns a DAO or store field inside its
                        // repository's arguments, so one statement sets both fields. Each of these
                        // reads appDatabaseProvider.
                        programRepositoryProvider = cd.a_2.a(ProgramRepositoryFactory.create(
                                programDaoProvider = cd.a_2.a(DatabaseMetricsProviderFactory.create(databaseModule, appDatabaseProvider))));
                        favoriteRepositoryProvider = cd.a_2.a(FavoriteRepositoryFactory.create(
                                favoriteDaoProvider = cd.a_2.a(DatabaseRepositoryFactory.create(databaseModule, appDatabaseProvider))));
                        reminderRepositoryProvider = cd.a_2.a(ReminderRepositoryFactory.create(
                                reminderDaoProvider = cd.a_2.a(ReminderDaoProviderFactory.create(databaseModule, appDatabaseProvider))));
                        recordingRepositoryProvider = cd.a_2.a(RecordingRepositoryFactory.create(
                                recordingDaoProvider = cd.a_2.a(DatabaseGatewayFactory.create(databaseModule, appDatabaseProvider))));
                        searchRepositoryProvider = cd.a_2.a(SearchRepositoryFactory.create(
                                searchDaoProvider = cd.a_2.a(DatabaseDaoProviderIndia.create(databaseModule, appDatabaseProvider))));
                        profileRepositoryProvider = cd.a_2.a(ProfileRepositoryFactory.create(
                                profileDaoProvider = cd.a_2.a(DatabaseDaoProviderBravo.create(databaseModule, appDatabaseProvider))));
                        downloadRepositoryProvider = cd.a_2.a(DownloadRepositoryFactory.create(
                                downloadDaoProvider = cd.a_2.a(DownloadDaoProviderFactory.create(databaseModule, appDatabaseProvider))));
                        artistRepositoryProvider = cd.a_2.a(ArtistRepositoryFactory.create(
                                artistStoreProvider = cd.a_2.a(DatabaseCacheProviderFactory.create(databaseModule, appDatabaseProvider))));
                        albumRepositoryProvider = cd.a_2.a(AlbumRepositoryFactory.create(
                                albumStoreProvider = cd.a_2.a(AlbumStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        photoRepositoryProvider = cd.a_2.a(PhotoRepositoryFactory.create(
                                photoStoreProvider = cd.a_2.a(PhotoStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        orderRepositoryProvider = cd.a_2.a(OrderRepositoryFactory.create(
                                orderStoreProvider = cd.a_2.a(DatabaseDaoProviderFoxtrot.create(databaseModule, appDatabaseProvider))));
                        newsRepositoryProvider = cd.a_2.a(NewsRepositoryFactory.create(
                                newsStoreProvider = cd.a_2.a(DatabaseDaoProviderEcho.create(databaseModule, appDatabaseProvider))));
                        couponRepositoryProvider = cd.a_2.a(CouponRepositoryFactory.create(
                                couponStoreProvider = cd.a_2.a(DatabaseDaoProviderGolf.create(databaseModule, appDatabaseProvider))));
                        // The supplie item repository is built over the session store from
                        // DatabaseDaoProviderKilo, so sessionStoreProvider is set by this
                        // statement.
                        supplieItemRepositoryProvider = cd.a_2.a(SupplieItemRepositoryFactory.create(
                                sessionStoreProvider = cd.a_2.a(DatabaseDaoProviderKilo.create(databaseModule, appDatabaseProvider))));
                        ratingRepositoryProvider = cd.a_2.a(RatingRepositoryFactory.create(
                                ratingStoreProvider = cd.a_2.a(DatabaseDaoProviderJuliet.create(databaseModule, appDatabaseProvider))));
                        ticketRepositoryProvider = cd.a_2.a(TicketRepositoryFactory.create(
                                ticketStoreProvider = cd.a_2.a(DatabaseDaoProviderLima.create(databaseModule, appDatabaseProvider))));
                        assetDocumentRepositoryProvider = cd.a_2.a(AssetDocumentRepositoryFactory.create(
                                assetDocumentStoreProvider = cd.a_2.a(AssetDocumentStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        genreRepositoryProvider = cd.a_2.a(GenreRepositoryFactory.create(
                                genreStoreProvider = cd.a_2.a(GenreStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        languageRepositoryProvider = cd.a_2.a(LanguageRepositoryFactory.create(
                                languageStoreProvider = cd.a_2.a(LanguageStoreProviderFactory.create(databaseModule, appDatabaseProvider))));
                        wishlistRepositoryProvider = cd.a_2.a(WishlistRepositoryFactory.create(
                                wishlistStoreProvider = cd.a_2.a(DatabaseDaoProviderDelta.create(databaseModule, appDatabaseProvider))));
                        lf.a_2 bannerRepository;
                        // bannerRepository holds the same provider as bannerRepositoryProvider.
                        // The sync repository receives the local and the home repository receives
                        // the field.
                        bannerRepositoryProvider = bannerRepository = cd.a_2.a(BannerRepositoryFactory.create(
                                bannerStoreProvider = cd.a_2.a(DatabaseDaoProviderHotel.create(databaseModule, appDatabaseProvider))));
                        // This takes all twenty-two repository providers built above, plus the
                        // auth manager, the public and api clients and auth state. Every one of
                        // them must be assigned before this line.
                        syncRepositoryProvider = cd.a_2.a(FullServiceProviderFactory.create(repositoryModule, contextProvider,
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
                        accountRepositoryProvider = cd.a_2.a(SessionProviderOscar.create(repositoryModule, authManagerProvider,
                                apiClientProvider, channelRepositoryProvider, AccountMapperFactory.create(), authStateProvider,
                                sharedPreferencesProvider));
                        // Keep this above the supply repository, which takes
                        // scheduleRepositoryProvider.
                        scheduleRepositoryProvider = cd.a_2.a(ScheduleRepositoryFactory.create(
                                scheduleDaoProvider = cd.a_2.a(DatabaseDaoProviderMike.create(databaseModule, appDatabaseProvider))));
                        // The catalog and search clients take the same arguments as the api
                        // client, including authManagerProvider.
                        catalogClientProvider = cd.a_2.a(CatalogClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        searchClientProvider = cd.a_2.a(SearchClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        // The mapper providers from here through the product mapper are stored
                        // exactly as their factories return them. They skip the cd.a_2.a step
                        // applied to the clients and repositories.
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
                        supplyRepositoryProvider = cd.a_2.a(ExtendedProviderFactory.create(repositoryModule, authStateProvider,
                                scheduleRepositoryProvider, apiClientProvider, catalogClientProvider, searchClientProvider,
                                imageMapperProvider, downloadRepositoryProvider, productMapperFactory));
                        tokenRepositoryProvider = cd.a_2.a(SyncManagerProviderFactory.create(repositoryModule, contextProvider,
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
                        homeRepositoryProvider = cd.a_2.a(MainProviderFactory.create(repositoryModule, apiClientProvider,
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
                        settingsRepositoryProvider = cd.a_2.a(SessionProviderPapa.create(repositoryModule, apiClientProvider,
                                SettingsMapperFactory.create(), PreferenceMapperFactory.create(), authStateProvider));
                        // The JSON mapper feeds both the library mapper and the library
                        // repository, so it is built before either.
                        jsonMapperProvider = JsonMapperFactory.create(serializerProvider);
                        libraryMapperProvider = LibraryMapperFactory.create(ItemMapperFactory.create(), jsonMapperProvider);
                        // This needs the recording and profile repositories.
                        // ItemMapperFactory.create() is called a second time here; the library
                        // mapper received its own result on the line above.
                        libraryRepositoryProvider = cd.a_2.a(ExtendedCacheProviderFactory.create(repositoryModule,
                                apiClientProvider, jsonMapperProvider, recordingRepositoryProvider,
                                ItemMapperFactory.create(), profileRepositoryProvider, libraryMapperProvider,
                                authStateProvider));
                        // This uses productMapperProvider directly, which is the same object the
                        // supply repository received through the cast local.
                        yieldRepositoryProvider = cd.a_2.a(DerivedProviderFactory.create(repositoryModule, apiClientProvider,
                                searchRepositoryProvider, productMapperProvider, EpisodeMapperFactory.create(),
                                SeasonMapperFactory.create(), ReviewMapperFactory.create(), authStateProvider));
                        // Like the public and media clients, the category client is built without
                        // authManagerProvider. categoryClient and categoryClientProvider are the
                        // same provider.
                        lf.a_2 categoryClient = categoryClientProvider = cd.a_2.a(CategoryClientProviderFactory.create(
                                networkModule, contextProvider, serializerProvider, httpConfigProvider));
                        // This takes both the api client and the category client, and also takes
                        // authManagerProvider directly.
                        categoryRepositoryProvider = cd.a_2.a(SecondaryCacheProviderFactory.create(repositoryModule,
                                apiClientProvider, categoryClient, authStateProvider, CategoryMapperFactory.create(),
                                authManagerProvider));
                        // The history DAO comes late but still reads appDatabaseProvider from the
                        // channel repository step. Keep it above the list repository, which takes
                        // historyRepositoryProvider.
                        historyRepositoryProvider = cd.a_2.a(HistoryRepositoryFactory.create(
                                historyDaoProvider = cd.a_2.a(HistoryDaoProviderFactory.create(databaseModule, appDatabaseProvider))));
                        // The same cast rule as for the product mapper applies: it holds only
                        // while the field keeps the unwrapped factory result.
                        PodcastMapperFactory podcastMapperFactory = (PodcastMapperFactory) (podcastMapperProvider =
                                PodcastMapperFactory.create(serializerProvider, AuthorMapperFactory.create()));
                        listRepositoryProvider = cd.a_2.a(ScheduledServiceProviderFactory.create(repositoryModule,
                                contextProvider, serializerProvider, httpConfigProvider, apiClientProvider,
                                authStateProvider, historyRepositoryProvider, podcastMapperFactory, deviceInfoProvider));
                        // The content and media clients are used only by the content repository
                        // below, and of the two only the content client takes authManagerProvider.
                        contentClientProvider = cd.a_2.a(ContentClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        mediaClientProvider = cd.a_2.a(MediaClientProviderFactory.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider));
                        // The cast holds only while chatBotMapperProvider keeps the unwrapped
                        // result of ChatBotMapperFactory.create.
                        ChatBotMapperFactory chatBotMapperFactory = (ChatBotMapperFactory) (chatBotMapperProvider =
                                ChatBotMapperFactory.create(MessageMapperFactory.create()));
                        // This receives the chat bot mapper local and a separate
                        // MessageMapperFactory.create() result, in addition to the one built into
                        // the chat bot mapper.
                        contentRepositoryProvider = cd.a_2.a(ComplexCacheProviderFactory.create(repositoryModule,
                                authManagerProvider, contentClientProvider, mediaClientProvider, authStateProvider,
                                serializerProvider, chatBotMapperFactory, MessageMapperFactory.create()));
                        // This needs only the context, so it may sit anywhere after
                        // contextProvider is assigned.
                        genericRepositoryProvider = cd.a_2.a(BitmapProviderFactory.create(repositoryModule, contextProvider));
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
                public r6.e_2 serializer() {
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
                        cd.d_2.a(context);
                        cd.d_2.a(preferences);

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
