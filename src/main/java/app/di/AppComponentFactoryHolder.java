/*
 * Assembles the application's object graph by hand with Dagger's runtime helpers.
 * AppComponentFactoryHolder.get returns a factory. That factory's create null-checks a Context and
 * a SharedPreferences, then builds an AppComponentImpl with fresh NetworkModule, DatabaseModule
 * and RepositoryModule instances. The constructor keeps the preferences and calls initialize,
 * which fills every Provider field. Gson, preference and HTTP-settings providers feed the Retrofit
 * client providers, and one AppDatabase provider feeds each DAO or store provider, which in turn
 * feeds one local repository. Clients plus local repositories feed the remote repositories that
 * the AppGraph getters return.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import accessory.dao.AlbumStore;
import accessory.dao.ContactStore;
import accessory.dao.TagStore;
import accessory.dao.ReviewStore;
import accessory.dao.BannerStore;
import accessory.dao.CouponStore;
import accessory.dao.CartStore;
import accessory.dao.AddressStore;
import accessory.dao.OrderStore;
import accessory.dao.PhotoStore;
import accessory.dao.DeviceStore;
import accessory.dao.SessionStore;
import accessory.dao.ItemStore;
import accessory.dao.WishlistStore;

import app.settings.AppPreferences;
import app.settings.NetworkChecker;

import app.data.dao.CachedItemDao;
import app.data.dao.DownloadDao;
import app.data.dao.ChapterDao;
import app.data.dao.HistoryDao;
import app.data.dao.GenreDao;
import app.data.dao.SettingDao;
import app.data.dao.TagDao;
import app.data.dao.SectionDao;
import app.data.dao.AuthorDao;


import app.product2.LocalFileStore;

import app.di2.DatabaseDaoProviderOscar;
import app.di2.ServiceProviderBravo;
import app.di2.AppDatabaseProviderFactory;
import app.di2.DatabaseEventProviderFactory;
import app.di2.PreferenceStoreProviderMike;
import app.di2.StoreProviderJuliet;
import app.di2.BitmapProviderFactory;
import app.di2.ServiceProviderLima;
import app.di2.ServiceProviderEcho;
import app.di2.ComplexCacheProviderFactory;
import app.di2.ServiceProviderIndia;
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
import app.di2.ContextServiceProviderDelta;
import app.di2.DatabaseDaoProviderCharlie;
import app.di2.ExtendedCacheProviderFactory;
import app.di2.ExtendedProviderFactory;
import app.di2.FullServiceProviderFactory;
import app.di2.DatabaseIndexProviderFactory;
import app.di2.DatabaseDaoProviderAlpha;
import app.di2.SettingsProviderKilo;
import app.di2.DatabaseServiceFactory;
import app.di2.MainProviderFactory;
import app.di2.ServiceProviderCharlie;
import app.di2.NetworkModule;
import app.di2.DatabaseCacheIndexProviderFactory;
import app.di2.ServiceProviderGolf;
import app.di2.DatabaseStoreFactory;
import app.di2.RepositoryModule;
import app.di2.ScheduledServiceProviderFactory;
import app.di2.ServiceProviderHotel;
import app.di2.SecondaryCacheProviderFactory;
import app.di2.ConfigProviderFoxtrot;
import app.di2.SessionProviderOscar;
import app.di2.SessionProviderPapa;
import app.di2.SyncManagerProviderFactory;

import app.network.OkHttpClientFactory;

import app.mapper.AccountMapperFactory;
import app.mapper.AuthorMapperFactory;
import app.mapper.CategoryMapper;
import app.mapper.CatalogMapperFactory;
import app.mapper.CategoryMapperFactory;
import app.mapper.ChatBotMapper;
import app.mapper.ChatBotMapperFactory;
import app.mapper.EpisodeMapperFactory;
import app.mapper.HomeSectionMapperFactory;
import app.mapper.FilterMapper;
import app.mapper.ImageMapperFactory;
import app.mapper.ItemMapperFactory;
import app.mapper.HeadingMapper;
import app.mapper.JsonMapperFactory;
import app.mapper.DashboardMapper;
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
import product.mapper.ServiceMapper;
import app.mapper.product.DiscountMapperFactory;
import product.mapper.ChildrenSectionMapper;
import app.mapper.product.MoneyMapperFactory;
import product.mapper.AccessoryMapper;
import app.mapper.product.PriceMapperFactory;
import app.mapper.product.ShippingMapperFactory;
import app.mapper.product.StockMapperFactory;
import product.mapper.SupplieMapper;
import app.mapper.product.TaxMapperFactory;
import product.mapper.AssetMapper;
import app.mapper.product.VariantMapperFactory;

import app.repository.ChannelRepositoryFactory;
import app.repository.DownloadRepositoryFactory;
import app.repository.FilterRepository;
import app.repository.FavoriteRepositoryFactory;
import app.repository.HistoryRepositoryFactory;
import app.repository.NewsRepository;
import app.repository.ProfileRepositoryFactory;
import app.repository.ProgramRepositoryFactory;
import app.repository.HeadingRepository;
import app.repository.RecordingRepositoryFactory;
import app.repository.FilterValueRepository;
import app.repository.ReminderRepositoryFactory;
import app.repository.SearchHistoryRepository;
import app.repository.SearchRepositoryFactory;

import supplies.SuppliesProcessor;
import app.repository.local.ScheduleRepositoryFactory;

import app.repository2.AccessoryRepository;
import app.repository2.AlbumRepositoryFactory;
import app.repository2.AccessoryItemRepository;
import app.repository2.ArtistRepositoryFactory;
import app.repository2.AssetDocumentRepository;
import app.repository2.AssetDocumentRepositoryFactory;
import app.repository2.SkuRepository;
import app.repository2.BannerRepositoryFactory;
import app.repository2.ServiceSectionRepository;
import app.repository2.CouponRepositoryFactory;
import app.repository2.AssetRepository;
import app.repository2.GenreRepositoryFactory;
import app.repository2.DetailedSpecificationRepository;
import app.repository2.LanguageRepositoryFactory;
import app.repository2.NewsRepositoryFactory;
import data.remote.OrderRepository;
import app.repository2.OrderRepositoryFactory;
import app.repository2.ServiceItemRepository;
import app.repository2.ServiceRepository;
import app.repository2.AccessorySectionRepository;
import app.repository2.PhotoRepositoryFactory;
import app.repository2.SupplieRepository;
import app.repository2.RatingRepositoryFactory;
import app.repository2.SupplieItemRepository;
import app.repository2.SupplieItemRepositoryFactory;
import app.repository2.SupplieSectionRepository;
import app.repository2.TicketRepositoryFactory;
import app.repository2.SellingPointRepository;
import app.repository2.WishlistRepositoryFactory;

import com.fenbenor.data.persistence.AppDatabase;

import data.remote.ShopRepository;
import data.remote.GenericRepository;
import data.remote.CartRepository;
import data.remote.ListRepository;
import data.remote.SettingsRepository;
import data.remote.SupplyRepository;
import data.remote.TokenRepository;
import data.remote.YieldRepository;

import retrofit2.Retrofit;

import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Only get() is reachable from outside, because both nested classes are private. Calling get() is
 * therefore the way to obtain an AppGraph.Factory from this class.
 */
public final class AppComponentFactoryHolder {
        /**
         * Returns a new factory object on every call. The factory has no fields, so separate
         * instances behave the same, and each create call on any of them builds an independent
         * graph.
         */
        public static AppGraph.Factory get() {
                return new AppComponentFactoryImpl();
        }

        /**
         * Holds one Provider field per node of the graph. Apart from sharedPreferences, every
         * field is written only in initialize, which the constructor calls once. Many fields, such
         * as the DAOs, mappers and most clients, are read only inside initialize, as arguments to
         * later factories; the getters read only the top-level repository providers.
         */
        private static final class AppComponentImpl implements AppGraph {
                private Provider<DownloadDao> downloadDaoProvider;
                /**
                 * One of seven Provider<Retrofit> fields. All seven share a type and differ only
                 * in the module factory and arguments used to build them, so which client a
                 * repository receives depends solely on which field is passed to its factory.
                 */
                private Provider<Retrofit> categoryClientProvider;
                /**
                 * Field names in this block often do not follow their declared types, so read the
                 * type. This field supplies app.repository.ProductRepository, built by
                 * DownloadRepositoryFactory over downloadDaoProvider.
                 */
                private Provider<app.repository.ProductRepository> downloadRepositoryProvider;
                /**
                 * Two CategoryRepository types coexist and are told apart only by package. This
                 * field holds data.remote.CategoryRepository, while programRepositoryProvider
                 * holds app.repository.CategoryRepository. ProductRepository, AccountRepository
                 * and PodcastRepository also appear here in two packages each, so keep the
                 * qualified names when editing.
                 */
                private Provider<data.remote.CategoryRepository> categoryRepositoryProvider;
                private Provider<TagStore> artistStoreProvider;
                private Provider<HistoryDao> historyDaoProvider;
                private Provider<AccessoryItemRepository> artistRepositoryProvider;
                private Provider<app.repository.PodcastRepository> historyRepositoryProvider;
                private Provider<OrderStore> albumStoreProvider;
                private Provider<PodcastMapper> podcastMapperProvider;
                private Provider<AccessoryRepository> albumRepositoryProvider;
                private Provider<ListRepository> listRepositoryProvider;
                private Provider<PhotoStore> photoStoreProvider;
                private Provider<Retrofit> contentClientProvider;
                private Provider<AccessorySectionRepository> photoRepositoryProvider;
                private Provider<Retrofit> mediaClientProvider;
                private Provider<ContactStore> orderStoreProvider;
                private Provider<ChatBotMapper> chatBotMapperProvider;
                private Provider<ServiceItemRepository> orderRepositoryProvider;
                private Provider<ShopRepository> contentRepositoryProvider;
                private Provider<AddressStore> newsStoreProvider;
                private Provider<GenericRepository<Bitmap>> genericRepositoryProvider;
                private Provider<ServiceRepository> newsRepositoryProvider;
                private Provider<CouponStore> couponStoreProvider;
                private Provider<ServiceSectionRepository> couponRepositoryProvider;
                private Provider<SessionStore> sessionStoreProvider;
                private Provider<SupplieItemRepository> supplieItemRepositoryProvider;
                private Provider<DeviceStore> ratingStoreProvider;
                private Provider<SupplieRepository> ratingRepositoryProvider;
                private Provider<ItemStore> ticketStoreProvider;
                private Provider<SupplieSectionRepository> ticketRepositoryProvider;
                private Provider<ReviewStore> assetDocumentStoreProvider;
                private Provider<AssetDocumentRepository> assetDocumentRepositoryProvider;
                private Provider<AlbumStore> genreStoreProvider;
                private Provider<AssetRepository> genreRepositoryProvider;
                private Provider<CartStore> languageStoreProvider;
                private Provider<DetailedSpecificationRepository> languageRepositoryProvider;
                private Provider<WishlistStore> wishlistStoreProvider;
                private Provider<SellingPointRepository> wishlistRepositoryProvider;
                /**
                 * The component's single Gson provider. It is passed to the preference store, to
                 * all seven Retrofit clients, to the product, catalog, json and podcast mappers,
                 * and to two repositories. getAnalyticsClient returns its instance.
                 */
                private Provider<Gson> serializerProvider;
                private Provider<BannerStore> bannerStoreProvider;
                private Provider<Context> contextProvider;
                private Provider<SkuRepository> bannerRepositoryProvider;
                private Provider<SharedPreferences> sharedPreferencesProvider;
                private Provider<SettingsRepository> syncRepositoryProvider;
                private Provider<LocalFileStore> deviceInfoProvider;
                private Provider<data.remote.AccountRepository> accountRepositoryProvider;
                /**
                 * Supplies AppPreferences. It is passed to four of the Retrofit clients (api,
                 * catalog, search, content) and to the sync, account, token, category and content
                 * repositories. The public, category and media clients are built without it.
                 */
                private Provider<AppPreferences> authManagerProvider;
                private Provider<podcast.repository.PodcastRepository> scheduleDaoProvider;
                private Provider<OkHttpClientFactory> httpConfigProvider;
                private Provider<SuppliesProcessor> scheduleRepositoryProvider;
                private Provider<Retrofit> publicClientProvider;
                private Provider<Retrofit> catalogClientProvider;
                private Provider<Retrofit> apiClientProvider;
                private Provider<Retrofit> searchClientProvider;
                /**
                 * Supplies NetworkChecker, built from the context alone. Every remote repository
                 * built in initialize receives it, except the Bitmap repository.
                 */
                private Provider<NetworkChecker> authStateProvider;
                private Provider<FilterMapper> imageMapperProvider;
                /**
                 * The one AppDatabase provider per component. Every DAO and store provider below
                 * is created from it together with databaseModule, so all of them share one
                 * database instance once it is built.
                 */
                private Provider<AppDatabase> appDatabaseProvider;
                private Provider<AssetMapper> variantMapperProvider;
                private Provider<CachedItemDao> channelDaoProvider;
                private Provider<ChildrenSectionMapper> moneyMapperProvider;
                private Provider<app.repository.AccountRepository> channelRepositoryProvider;
                private Provider<AccessoryMapper> priceMapperProvider;
                private Provider<SettingDao> programDaoProvider;
                private Provider<ServiceMapper> discountMapperProvider;
                private Provider<app.repository.CategoryRepository> programRepositoryProvider;
                private Provider<SupplieMapper> taxMapperProvider;
                private Provider<ChapterDao> favoriteDaoProvider;
                private Provider<ProductMapper> productMapperProvider;
                private Provider<FilterRepository> favoriteRepositoryProvider;
                private Provider<SupplyRepository> supplyRepositoryProvider;
                private Provider<SectionDao> reminderDaoProvider;
                private Provider<TokenRepository> tokenRepositoryProvider;
                private Provider<FilterValueRepository> reminderRepositoryProvider;
                private Provider<CategoryMapper> catalogMapperProvider;
                private Provider<TagDao> recordingDaoProvider;
                private Provider<data.remote.ProductRepository> homeRepositoryProvider;
                private Provider<HeadingRepository> recordingRepositoryProvider;
                private Provider<OrderRepository> settingsRepositoryProvider;
                private Provider<AuthorDao> searchDaoProvider;
                private Provider<HeadingMapper> jsonMapperProvider;
                private Provider<SearchHistoryRepository> searchRepositoryProvider;
                private Provider<DashboardMapper> libraryMapperProvider;
                private Provider<GenreDao> profileDaoProvider;
                private Provider<CartRepository> libraryRepositoryProvider;
                private Provider<NewsRepository> profileRepositoryProvider;
                private Provider<YieldRepository> yieldRepositoryProvider;
                private final AppComponentImpl appComponentImpl = this;
                /**
                 * The same object that sharedPreferencesProvider wraps. It is kept directly so
                 * that getPreferences can return it without going through a provider.
                 */
                private final SharedPreferences sharedPreferences;

                // Builds every provider in dependency order.
                private void initialize(NetworkModule networkModule, DatabaseModule databaseModule,
                                        RepositoryModule repositoryModule, Context context,
                                        SharedPreferences preferences) {
                        // Must come first, because nearly every later factory receives
                        // serializerProvider. Factories capture the Provider reference at create
                        // time, so passing a field that is still null here would hand them null.
                        // DoubleCheck memoizes: the first get() builds the Gson, and later calls
                        // on this component return that same object.
                        serializerProvider = DoubleCheck.provider(ConfigProviderFoxtrot.create(networkModule));
                        // Context and preferences are passed in from outside and go through
                        // InstanceFactory.create. Every object built in this method goes through
                        // DoubleCheck.provider instead.
                        contextProvider = InstanceFactory.create(context);
                        // InstanceFactory.get returns the given preferences object unchanged on
                        // every call.
                        sharedPreferencesProvider = InstanceFactory.create(preferences);
                        // The chained assignment makes the local deviceInfo and the field the same
                        // object, so passing either one has the same effect. The LocalFileStore is
                        // built from the context, then fed to the AppPreferences below and later
                        // to the list repository.
                        Provider deviceInfo = deviceInfoProvider = DoubleCheck.provider(ContextServiceProviderDelta.create(networkModule, contextProvider));
                        // AppPreferences depends on the context, the raw preferences, Gson and the
                        // LocalFileStore, so all four providers must already be assigned. Several
                        // clients and repositories take this provider, so it has to be assigned
                        // before the first of them, the api client.
                        authManagerProvider = DoubleCheck.provider(PreferenceStoreProviderMike.create(networkModule, contextProvider,
                                sharedPreferencesProvider, serializerProvider, deviceInfo));
                        // The HTTP settings need only networkModule. The local httpConfig and the
                        // field are one object: the public client receives the local, and every
                        // later client receives the field.
                        Provider httpConfig = httpConfigProvider = DoubleCheck.provider(SettingsProviderKilo.create(networkModule));
                        // The public client takes context, Gson and HTTP settings but no
                        // AppPreferences, unlike the api client built next. It is consumed by the
                        // sync and token repositories.
                        publicClientProvider = DoubleCheck.provider(ServiceProviderGolf.create(networkModule, contextProvider,
                                serializerProvider, httpConfig));
                        // The api client is passed to almost every remote repository below, so it
                        // must be assigned before the first of them.
                        apiClientProvider = DoubleCheck.provider(ServiceProviderBravo.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        authStateProvider = DoubleCheck.provider(StoreProviderJuliet.create(networkModule, contextProvider));
                        // Assignments nest from the inside out, and Java finishes an inner
                        // assignment before the enclosing create call uses its value. So
                        // appDatabaseProvider is set first, then channelDaoProvider, then
                        // channelRepositoryProvider. Every later DAO factory reads
                        // appDatabaseProvider, so this statement must stay ahead of them.
                        channelRepositoryProvider = DoubleCheck.provider(ChannelRepositoryFactory.create(
                                channelDaoProvider = DoubleCheck.provider(DatabaseSyncProviderFactory.create(databaseModule,
                                        appDatabaseProvider = DoubleCheck.provider(AppDatabaseProviderFactory.create(databaseModule, contextProvider))))));
                        // The same pattern repeats through the wishlist repository. Each statement
                        // creates one DAO or store provider inline from databaseModule and
                        // appDatabaseProvider, wraps it, and passes it as the only argument to one
                        // repository factory. Both fields are assigned in that single statement.
                        programRepositoryProvider = DoubleCheck.provider(ProgramRepositoryFactory.create(
                                programDaoProvider = DoubleCheck.provider(DatabaseMetricsProviderFactory.create(databaseModule, appDatabaseProvider))));
                        favoriteRepositoryProvider = DoubleCheck.provider(FavoriteRepositoryFactory.create(
                                favoriteDaoProvider = DoubleCheck.provider(DatabaseRepositoryFactory.create(databaseModule, appDatabaseProvider))));
                        reminderRepositoryProvider = DoubleCheck.provider(ReminderRepositoryFactory.create(
                                reminderDaoProvider = DoubleCheck.provider(DatabaseStoreFactory.create(databaseModule, appDatabaseProvider))));
                        recordingRepositoryProvider = DoubleCheck.provider(RecordingRepositoryFactory.create(
                                recordingDaoProvider = DoubleCheck.provider(DatabaseGatewayFactory.create(databaseModule, appDatabaseProvider))));
                        searchRepositoryProvider = DoubleCheck.provider(SearchRepositoryFactory.create(
                                searchDaoProvider = DoubleCheck.provider(DatabaseDaoProviderIndia.create(databaseModule, appDatabaseProvider))));
                        profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(
                                profileDaoProvider = DoubleCheck.provider(DatabaseDaoProviderBravo.create(databaseModule, appDatabaseProvider))));
                        downloadRepositoryProvider = DoubleCheck.provider(DownloadRepositoryFactory.create(
                                downloadDaoProvider = DoubleCheck.provider(DatabaseDaoProviderCharlie.create(databaseModule, appDatabaseProvider))));
                        artistRepositoryProvider = DoubleCheck.provider(ArtistRepositoryFactory.create(
                                artistStoreProvider = DoubleCheck.provider(DatabaseCacheProviderFactory.create(databaseModule, appDatabaseProvider))));
                        albumRepositoryProvider = DoubleCheck.provider(AlbumRepositoryFactory.create(
                                albumStoreProvider = DoubleCheck.provider(DatabaseDaoProviderOscar.create(databaseModule, appDatabaseProvider))));
                        photoRepositoryProvider = DoubleCheck.provider(PhotoRepositoryFactory.create(
                                photoStoreProvider = DoubleCheck.provider(DatabaseCacheIndexProviderFactory.create(databaseModule, appDatabaseProvider))));
                        orderRepositoryProvider = DoubleCheck.provider(OrderRepositoryFactory.create(
                                orderStoreProvider = DoubleCheck.provider(DatabaseDaoProviderFoxtrot.create(databaseModule, appDatabaseProvider))));
                        newsRepositoryProvider = DoubleCheck.provider(NewsRepositoryFactory.create(
                                newsStoreProvider = DoubleCheck.provider(DatabaseDaoProviderEcho.create(databaseModule, appDatabaseProvider))));
                        couponRepositoryProvider = DoubleCheck.provider(CouponRepositoryFactory.create(
                                couponStoreProvider = DoubleCheck.provider(DatabaseDaoProviderGolf.create(databaseModule, appDatabaseProvider))));
                        // This repository is built over the SessionStore provider from
                        // DatabaseDaoProviderKilo, so trace the pairing through the argument
                        // rather than the field names.
                        supplieItemRepositoryProvider = DoubleCheck.provider(SupplieItemRepositoryFactory.create(
                                sessionStoreProvider = DoubleCheck.provider(DatabaseDaoProviderKilo.create(databaseModule, appDatabaseProvider))));
                        ratingRepositoryProvider = DoubleCheck.provider(RatingRepositoryFactory.create(
                                ratingStoreProvider = DoubleCheck.provider(DatabaseDaoProviderJuliet.create(databaseModule, appDatabaseProvider))));
                        ticketRepositoryProvider = DoubleCheck.provider(TicketRepositoryFactory.create(
                                ticketStoreProvider = DoubleCheck.provider(DatabaseDaoProviderLima.create(databaseModule, appDatabaseProvider))));
                        assetDocumentRepositoryProvider = DoubleCheck.provider(AssetDocumentRepositoryFactory.create(
                                assetDocumentStoreProvider = DoubleCheck.provider(DatabaseEventProviderFactory.create(databaseModule, appDatabaseProvider))));
                        genreRepositoryProvider = DoubleCheck.provider(GenreRepositoryFactory.create(
                                genreStoreProvider = DoubleCheck.provider(DatabaseIndexProviderFactory.create(databaseModule, appDatabaseProvider))));
                        languageRepositoryProvider = DoubleCheck.provider(LanguageRepositoryFactory.create(
                                languageStoreProvider = DoubleCheck.provider(DatabaseServiceFactory.create(databaseModule, appDatabaseProvider))));
                        wishlistRepositoryProvider = DoubleCheck.provider(WishlistRepositoryFactory.create(
                                wishlistStoreProvider = DoubleCheck.provider(DatabaseDaoProviderDelta.create(databaseModule, appDatabaseProvider))));
                        // Declared separately so the same object can be both the field and a
                        // local. The local closes the sync repository's argument list below, and
                        // the field is what the home repository receives later.
                        Provider bannerRepository;
                        bannerRepositoryProvider = bannerRepository = DoubleCheck.provider(BannerRepositoryFactory.create(
                                bannerStoreProvider = DoubleCheck.provider(DatabaseDaoProviderHotel.create(databaseModule, appDatabaseProvider))));
                        // Takes the repository module, context, AppPreferences, the public and api
                        // clients, the network checker and 22 local repository providers in a
                        // fixed positional order. Every one of those must already be assigned, so
                        // this statement has to stay after the banner repository. getContentType
                        // returns its result.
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
                        // AccountMapperFactory.create() is passed directly, not wrapped in
                        // DoubleCheck, alongside the channel repository and the raw preferences.
                        // getAssetStore exposes the result.
                        accountRepositoryProvider = DoubleCheck.provider(SessionProviderOscar.create(repositoryModule, authManagerProvider,
                                apiClientProvider, channelRepositoryProvider, AccountMapperFactory.create(), authStateProvider,
                                sharedPreferencesProvider));
                        // The inner provider yields podcast.repository.PodcastRepository from
                        // DatabaseDaoProviderMike, and the outer one yields SuppliesProcessor.
                        // Both must exist before the supply repository below consumes the outer
                        // one.
                        scheduleRepositoryProvider = DoubleCheck.provider(ScheduleRepositoryFactory.create(
                                scheduleDaoProvider = DoubleCheck.provider(DatabaseDaoProviderMike.create(databaseModule, appDatabaseProvider))));
                        // The catalog and search clients take the same five arguments as the api
                        // client but come from different module factories. They sit here because
                        // the supply repository is their only consumer.
                        catalogClientProvider = DoubleCheck.provider(ServiceProviderLima.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        searchClientProvider = DoubleCheck.provider(ServiceProviderHotel.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        // The mapper providers from here through the product mapper are stored
                        // exactly as their factories return them. They skip the
                        // DoubleCheck.provider step applied to the clients and repositories.
                        imageMapperProvider = ImageMapperFactory.create(UrlMapperFactory.create());
                        // The variant mapper wraps a stock mapper factory. Like the other mappers,
                        // it is stored without DoubleCheck.
                        variantMapperProvider = VariantMapperFactory.create(StockMapperFactory.create());
                        // The money mapper is assigned inline here and then reused by the discount
                        // and tax mappers on the next two lines. This statement must therefore
                        // precede them, and all three mappers share that one moneyMapperProvider
                        // object.
                        priceMapperProvider = PriceMapperFactory.create(
                                moneyMapperProvider = MoneyMapperFactory.create(CurrencyMapperFactory.create()));
                        discountMapperProvider = DiscountMapperFactory.create(moneyMapperProvider);
                        taxMapperProvider = TaxMapperFactory.create(moneyMapperProvider);
                        // The assignment stores the factory result in productMapperProvider, and
                        // the cast gives the same object the ProductMapperFactory type so the
                        // supply repository can take it as that type. The product mapper combines
                        // brand, variant, shipping, dimension, price, discount and tax mappers
                        // with Gson.
                        ProductMapperFactory productMapperFactory = (ProductMapperFactory) (productMapperProvider =
                                ProductMapperFactory.create(BrandMapperFactory.create(), variantMapperProvider,
                                        ShippingMapperFactory.create(), DimensionMapperFactory.create(), priceMapperProvider,
                                        discountMapperProvider, taxMapperProvider, serializerProvider));
                        // Needs the schedule processor, the api, catalog and search clients, the
                        // image mapper, the download repository and the product mapper. All of
                        // these are assigned above; the result is what getSupplyRepository
                        // returns.
                        supplyRepositoryProvider = DoubleCheck.provider(ExtendedProviderFactory.create(repositoryModule, authStateProvider,
                                scheduleRepositoryProvider, apiClientProvider, catalogClientProvider, searchClientProvider,
                                imageMapperProvider, downloadRepositoryProvider, productMapperFactory));
                        // Built from context, the network checker, the public client and
                        // AppPreferences; getUpdateRepository returns it.
                        tokenRepositoryProvider = DoubleCheck.provider(SyncManagerProviderFactory.create(repositoryModule, contextProvider,
                                authStateProvider, publicClientProvider, authManagerProvider));
                        CatalogMapperFactory catalogMapperFactory;
                        // The local and the field are one object. The local keeps the
                        // CatalogMapperFactory type for the home repository's argument list, while
                        // the field is typed as Provider<CategoryMapper>.
                        catalogMapperProvider = catalogMapperFactory = CatalogMapperFactory.create(serializerProvider,
                                productMapperProvider, imageMapperProvider);
                        // The largest consumer. It needs the api client, the network checker,
                        // sixteen local repositories, the catalog, image, product, variant, price,
                        // discount, tax and money mapper providers, and fresh Url, Brand, Stock,
                        // Shipping, Dimension, Currency and HomeSection mapper factories. Every
                        // provider argument must be assigned before this line, and the argument
                        // order is fixed by the factory. getProductRepository returns the result.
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
                        // Combines the api client, fresh settings and preference mapper factories,
                        // and the network checker; getCountryRepository returns it.
                        settingsRepositoryProvider = DoubleCheck.provider(SessionProviderPapa.create(repositoryModule, apiClientProvider,
                                SettingsMapperFactory.create(), PreferenceMapperFactory.create(), authStateProvider));
                        // The json mapper must be assigned before the next line, because the
                        // library mapper and the library repository both take it.
                        jsonMapperProvider = JsonMapperFactory.create(serializerProvider);
                        libraryMapperProvider = LibraryMapperFactory.create(ItemMapperFactory.create(), jsonMapperProvider);
                        // Built over the recording and profile repositories, the json and library
                        // mappers, a fresh item mapper factory and the network checker;
                        // getHeadingRepository returns it.
                        libraryRepositoryProvider = DoubleCheck.provider(ExtendedCacheProviderFactory.create(repositoryModule,
                                apiClientProvider, jsonMapperProvider, recordingRepositoryProvider,
                                ItemMapperFactory.create(), profileRepositoryProvider, libraryMapperProvider,
                                authStateProvider));
                        // Uses the search repository, the product mapper and fresh episode, season
                        // and review mapper factories; getSearchRepository returns it.
                        yieldRepositoryProvider = DoubleCheck.provider(DerivedProviderFactory.create(repositoryModule, apiClientProvider,
                                searchRepositoryProvider, productMapperProvider, EpisodeMapperFactory.create(),
                                SeasonMapperFactory.create(), ReviewMapperFactory.create(), authStateProvider));
                        // Like the media client, the category client is built without
                        // AppPreferences. Its local alias is passed as the second client to the
                        // category repository.
                        Provider categoryClient = categoryClientProvider = DoubleCheck.provider(ServiceProviderEcho.create(
                                networkModule, contextProvider, serializerProvider, httpConfigProvider));
                        // Receives both the api client and the category client, plus
                        // AppPreferences and a fresh category mapper factory; getDeviceRepository
                        // returns it.
                        categoryRepositoryProvider = DoubleCheck.provider(SecondaryCacheProviderFactory.create(repositoryModule,
                                apiClientProvider, categoryClient, authStateProvider, CategoryMapperFactory.create(),
                                authManagerProvider));
                        // The history DAO provider is created here from the shared
                        // appDatabaseProvider instead of with the other DAOs. Its repository has
                        // one consumer, the list repository two statements below.
                        historyRepositoryProvider = DoubleCheck.provider(HistoryRepositoryFactory.create(
                                historyDaoProvider = DoubleCheck.provider(DatabaseDaoProviderAlpha.create(databaseModule, appDatabaseProvider))));
                        // Same cast pattern as the product mapper: the field and the local refer
                        // to one object, and the local carries the PodcastMapperFactory type
                        // expected by the list repository.
                        PodcastMapperFactory podcastMapperFactory = (PodcastMapperFactory) (podcastMapperProvider =
                                PodcastMapperFactory.create(serializerProvider, AuthorMapperFactory.create()));
                        // Besides the usual client and network checker, this repository takes
                        // Gson, the HTTP settings, the history repository, the podcast mapper and
                        // the LocalFileStore provider; getLogStore returns it.
                        listRepositoryProvider = DoubleCheck.provider(ScheduledServiceProviderFactory.create(repositoryModule,
                                contextProvider, serializerProvider, httpConfigProvider, apiClientProvider,
                                authStateProvider, historyRepositoryProvider, podcastMapperFactory, deviceInfoProvider));
                        // The content and media clients are consumed only by the content
                        // repository three statements down, so they are built just before it.
                        contentClientProvider = DoubleCheck.provider(ServiceProviderIndia.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider, authManagerProvider));
                        mediaClientProvider = DoubleCheck.provider(ServiceProviderCharlie.create(networkModule, contextProvider,
                                serializerProvider, httpConfigProvider));
                        // The chat-bot mapper wraps one message mapper factory, and the content
                        // repository receives another MessageMapperFactory.create() result as a
                        // separate argument.
                        ChatBotMapperFactory chatBotMapperFactory = (ChatBotMapperFactory) (chatBotMapperProvider =
                                ChatBotMapperFactory.create(MessageMapperFactory.create()));
                        contentRepositoryProvider = DoubleCheck.provider(ComplexCacheProviderFactory.create(repositoryModule,
                                authManagerProvider, contentClientProvider, mediaClientProvider, authStateProvider,
                                serializerProvider, chatBotMapperFactory, MessageMapperFactory.create()));
                        // Needs only the repository module and context, so it could sit anywhere
                        // after contextProvider. getImageRepository returns its
                        // GenericRepository<Bitmap>.
                        genericRepositoryProvider = DoubleCheck.provider(BitmapProviderFactory.create(repositoryModule, contextProvider));
                }

                /**
                 * Private, so only AppComponentFactoryImpl.create builds components. Each instance
                 * owns its own set of memoizing providers.
                 */
                private AppComponentImpl(NetworkModule networkModule, DatabaseModule databaseModule,
                                         RepositoryModule repositoryModule, Context context,
                                         SharedPreferences sharedPreferences) {
                        // Assigned before initialize runs so that the final field is set even
                        // though initialize never reads it.
                        this.sharedPreferences = sharedPreferences;
                        initialize(networkModule, databaseModule, repositoryModule, context, sharedPreferences);
                }

                /**
                 * Every getter except getPreferences just calls get() on a DoubleCheck provider.
                 * The first call builds the object, and repeated calls on the same component
                 * return that same instance.
                 */
                @Override
                public GenericRepository<Bitmap> getImageRepository() {
                        return genericRepositoryProvider.get();
                }

                /**
                 * Returns the data.remote.CategoryRepository built from the api and category
                 * clients.
                 */
                @Override
                public data.remote.CategoryRepository getDeviceRepository() {
                        return categoryRepositoryProvider.get();
                }

                /**
                 * Returns the SettingsRepository from FullServiceProviderFactory, the one built
                 * over every local repository.
                 */
                @Override
                public SettingsRepository getContentType() {
                        return syncRepositoryProvider.get();
                }

                /**
                 * Returns the OrderRepository from SessionProviderPapa.
                 */
                @Override
                public OrderRepository getCountryRepository() {
                        return settingsRepositoryProvider.get();
                }

                /**
                 * Returns the CartRepository built with the json and library mappers.
                 */
                @Override
                public CartRepository getHeadingRepository() {
                        return libraryRepositoryProvider.get();
                }

                @Override
                public SupplyRepository getSupplyRepository() {
                        return supplyRepositoryProvider.get();
                }

                /**
                 * Returns the data.remote.AccountRepository from SessionProviderOscar.
                 */
                @Override
                public data.remote.AccountRepository getAssetStore() {
                        return accountRepositoryProvider.get();
                }

                /**
                 * Returns the component's shared Gson instance.
                 */
                @Override
                public Gson getAnalyticsClient() {
                        return serializerProvider.get();
                }

                /**
                 * Returns the YieldRepository from DerivedProviderFactory.
                 */
                @Override
                public YieldRepository getSearchRepository() {
                        return yieldRepositoryProvider.get();
                }

                /**
                 * Returns the TokenRepository from SyncManagerProviderFactory.
                 */
                @Override
                public TokenRepository getUpdateRepository() {
                        return tokenRepositoryProvider.get();
                }

                @Override
                public data.remote.ProductRepository getProductRepository() {
                        return homeRepositoryProvider.get();
                }

                /**
                 * Returns the stored object directly; it is the same instance that
                 * sharedPreferencesProvider yields.
                 */
                @Override
                public SharedPreferences getPreferences() {
                        return sharedPreferences;
                }

                /**
                 * Returns the ShopRepository built over the content and media clients.
                 */
                @Override
                public ShopRepository getDownloadRepository() {
                        return contentRepositoryProvider.get();
                }

                /**
                 * Returns the ListRepository built over the history repository and podcast mapper.
                 */
                @Override
                public ListRepository getLogStore() {
                        return listRepositoryProvider.get();
                }
        }

        /**
         * Each create call builds a new component with new modules and new DoubleCheck providers.
         * Two calls therefore yield two graphs, each with its own AppDatabase, Gson and
         * repositories.
         */
        private static final class AppComponentFactoryImpl implements AppGraph.Factory {

                @Override
                public AppGraph create(Context context, SharedPreferences preferences) {
                        // Preconditions.checkNotNull throws NullPointerException on null, so a
                        // null argument fails here before any module or provider is created.
                        Preconditions.checkNotNull(context);
                        Preconditions.checkNotNull(preferences);

                        return new AppComponentImpl(
                                new NetworkModule(),
                                new DatabaseModule(),
                                new RepositoryModule(),
                                context, preferences
                        );
                }
        }
}
