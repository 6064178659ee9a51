/*
 * Builds a SettingsRepository for injection by collecting every dependency from its providers and
 * passing them to the module in one call. The constructor and create only store the module and the
 * providers. get() resolves each provider in turn and passes the values to the static
 * provideFullService, which forwards them to the module and rejects a null result. No built
 * repository is kept, so each get() runs the whole chain again. Every value is passed by position,
 * so the order of fields, parameters and module arguments is what keeps each dependency in its
 * proper slot.
 */
package app.di2;

import android.content.Context;

import app.repository.AccountRepository;
import app.repository.CategoryRepository;
import app.repository.FilterRepository;
import app.repository.FilterValueRepository;
import app.repository.HeadingRepository;
import app.repository.NewsRepository;
import app.repository.ProductRepository;
import app.repository.SearchHistoryRepository;
import app.repository2.AccessoryItemRepository;
import app.repository2.AccessoryRepository;
import app.repository2.AccessorySectionRepository;
import app.repository2.AssetDocumentRepository;
import app.repository2.AssetRepository;
import app.repository2.DetailedSpecificationRepository;
import app.repository2.SellingPointRepository;
import app.repository2.ServiceItemRepository;
import app.repository2.ServiceRepository;
import app.repository2.ServiceSectionRepository;
import app.repository2.SkuRepository;
import app.repository2.SupplieItemRepository;
import app.repository2.SupplieRepository;
import app.repository2.SupplieSectionRepository;
import app.settings.AppPreferences;
import app.settings.NetworkChecker;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.SettingsRepository;
import javax.inject.Provider;

/**
 * Supplies SettingsRepository through RepositoryModule.provideProductRepository, which takes 27
 * dependencies. These are Context, preferences, two config sources, the network checker, eight
 * app.repository types and fourteen app.repository2 types. With the module, the static method and
 * the constructor each take 28 parameters.
 */
public final class FullServiceProviderFactory implements Factory<SettingsRepository> {
    /**
     * Used only as the receiver of provideProductRepository, and passed as the first argument of
     * the static method.
     */
    private final RepositoryModule module;

    /**
     * Context heads every parameter list after the module, and get() resolves it before any other
     * provider.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    /**
     * configSourceProvider and configSource2Provider are both Provider<Retrofit>. Swapping them in
     * the constructor, in create, in the static method or in the module call would still compile
     * but would give the module the wrong instance.
     */
    private final Provider<Retrofit> configSourceProvider;

    private final Provider<Retrofit> configSource2Provider;

    private final Provider<NetworkChecker> networkCheckerProvider;

    /**
     * From here through productRepositoryProvider the fields hold app.repository types. Their
     * sequence must match the module's parameters, with SearchHistory placed between Heading and
     * News rather than grouped with the other lookup types.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<CategoryRepository> categoryRepositoryProvider;

    private final Provider<FilterRepository> filterRepositoryProvider;

    private final Provider<FilterValueRepository> filterValueRepositoryProvider;

    /**
     * This HeadingRepository and the NewsRepository below are the same app.repository types that
     * ExtendedCacheProviderFactory takes.
     */
    private final Provider<HeadingRepository> headingRepositoryProvider;

    private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    private final Provider<NewsRepository> newsRepositoryProvider;

    /**
     * The app.repository ProductRepository is only an input here. The module method named
     * provideProductRepository returns a data.remote.SettingsRepository, which is what this
     * factory yields.
     */
    private final Provider<ProductRepository> productRepositoryProvider;

    /**
     * From here through skuRepositoryProvider the fields hold app.repository2 types. They come in
     * three item, main and section triples for accessory, service and supplie, followed by asset
     * document, asset, detailed specification, selling point and sku.
     */
    private final Provider<AccessoryItemRepository> accessoryItemRepositoryProvider;

    private final Provider<AccessoryRepository> accessoryRepositoryProvider;

    private final Provider<AccessorySectionRepository> accessorySectionRepositoryProvider;

    /**
     * The service triple follows the accessory triple in the same item, main, section order, and
     * every parameter list must repeat it exactly.
     */
    private final Provider<ServiceItemRepository> serviceItemRepositoryProvider;

    private final Provider<ServiceRepository> serviceRepositoryProvider;

    private final Provider<ServiceSectionRepository> serviceSectionRepositoryProvider;

    /**
     * Supplie is the type name as declared in app.repository2, and these three providers keep the
     * item, main, section order of the groups before them.
     */
    private final Provider<SupplieItemRepository> supplieItemRepositoryProvider;

    private final Provider<SupplieRepository> supplieRepositoryProvider;

    private final Provider<SupplieSectionRepository> supplieSectionRepositoryProvider;

    private final Provider<AssetDocumentRepository> assetDocumentRepositoryProvider;

    private final Provider<AssetRepository> assetRepositoryProvider;

    private final Provider<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider;

    private final Provider<SellingPointRepository> sellingPointRepositoryProvider;

    private final Provider<SkuRepository> skuRepositoryProvider;

    /**
     * Each argument is stored in the field of the same name without being called or checked, so
     * building the factory costs nothing and a null provider fails only when get() reaches it.
     */
    public FullServiceProviderFactory(RepositoryModule appModule, Provider<Context> contextProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Retrofit> configSourceProvider, Provider<Retrofit> configSource2Provider, Provider<NetworkChecker> networkCheckerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<FilterRepository> filterRepositoryProvider, Provider<FilterValueRepository> filterValueRepositoryProvider, Provider<HeadingRepository> headingRepositoryProvider, Provider<SearchHistoryRepository> searchHistoryRepositoryProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<AccessoryItemRepository> accessoryItemRepositoryProvider, Provider<AccessoryRepository> accessoryRepositoryProvider, Provider<AccessorySectionRepository> accessorySectionRepositoryProvider, Provider<ServiceItemRepository> serviceItemRepositoryProvider, Provider<ServiceRepository> serviceRepositoryProvider, Provider<ServiceSectionRepository> serviceSectionRepositoryProvider, Provider<SupplieItemRepository> supplieItemRepositoryProvider, Provider<SupplieRepository> supplieRepositoryProvider, Provider<SupplieSectionRepository> supplieSectionRepositoryProvider, Provider<AssetDocumentRepository> assetDocumentRepositoryProvider, Provider<AssetRepository> assetRepositoryProvider, Provider<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider, Provider<SellingPointRepository> sellingPointRepositoryProvider, Provider<SkuRepository> skuRepositoryProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.configSourceProvider = configSourceProvider;
        this.configSource2Provider = configSource2Provider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.filterRepositoryProvider = filterRepositoryProvider;
        this.filterValueRepositoryProvider = filterValueRepositoryProvider;
        this.headingRepositoryProvider = headingRepositoryProvider;
        this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
        this.newsRepositoryProvider = newsRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.accessoryItemRepositoryProvider = accessoryItemRepositoryProvider;
        this.accessoryRepositoryProvider = accessoryRepositoryProvider;
        this.accessorySectionRepositoryProvider = accessorySectionRepositoryProvider;
        this.serviceItemRepositoryProvider = serviceItemRepositoryProvider;
        this.serviceRepositoryProvider = serviceRepositoryProvider;
        this.serviceSectionRepositoryProvider = serviceSectionRepositoryProvider;
        this.supplieItemRepositoryProvider = supplieItemRepositoryProvider;
        this.supplieRepositoryProvider = supplieRepositoryProvider;
        this.supplieSectionRepositoryProvider = supplieSectionRepositoryProvider;
        this.assetDocumentRepositoryProvider = assetDocumentRepositoryProvider;
        this.assetRepositoryProvider = assetRepositoryProvider;
        this.detailedSpecificationRepositoryProvider = detailedSpecificationRepositoryProvider;
        this.sellingPointRepositoryProvider = sellingPointRepositoryProvider;
        this.skuRepositoryProvider = skuRepositoryProvider;
    }

    /**
     * Takes the same 28 parameters as the constructor in the same order and forwards them
     * unchanged.
     */
    public static FullServiceProviderFactory create(RepositoryModule appModule, Provider<Context> contextProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Retrofit> configSourceProvider, Provider<Retrofit> configSource2Provider, Provider<NetworkChecker> networkCheckerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<FilterRepository> filterRepositoryProvider, Provider<FilterValueRepository> filterValueRepositoryProvider, Provider<HeadingRepository> headingRepositoryProvider, Provider<SearchHistoryRepository> searchHistoryRepositoryProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<AccessoryItemRepository> accessoryItemRepositoryProvider, Provider<AccessoryRepository> accessoryRepositoryProvider, Provider<AccessorySectionRepository> accessorySectionRepositoryProvider, Provider<ServiceItemRepository> serviceItemRepositoryProvider, Provider<ServiceRepository> serviceRepositoryProvider, Provider<ServiceSectionRepository> serviceSectionRepositoryProvider, Provider<SupplieItemRepository> supplieItemRepositoryProvider, Provider<SupplieRepository> supplieRepositoryProvider, Provider<SupplieSectionRepository> supplieSectionRepositoryProvider, Provider<AssetDocumentRepository> assetDocumentRepositoryProvider, Provider<AssetRepository> assetRepositoryProvider, Provider<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider, Provider<SellingPointRepository> sellingPointRepositoryProvider, Provider<SkuRepository> skuRepositoryProvider) {
        return new FullServiceProviderFactory(appModule, contextProvider, appPreferencesProvider, configSourceProvider, configSource2Provider, networkCheckerProvider, accountRepositoryProvider, categoryRepositoryProvider, filterRepositoryProvider, filterValueRepositoryProvider, headingRepositoryProvider, searchHistoryRepositoryProvider, newsRepositoryProvider, productRepositoryProvider, accessoryItemRepositoryProvider, accessoryRepositoryProvider, accessorySectionRepositoryProvider, serviceItemRepositoryProvider, serviceRepositoryProvider, serviceSectionRepositoryProvider, supplieItemRepositoryProvider, supplieRepositoryProvider, supplieSectionRepositoryProvider, assetDocumentRepositoryProvider, assetRepositoryProvider, detailedSpecificationRepositoryProvider, sellingPointRepositoryProvider, skuRepositoryProvider);
    }

    /**
     * Works on resolved values rather than providers, so it can be called with instances already
     * at hand. After the module, its parameters line up one for one with those of
     * provideProductRepository.
     */
    public static SettingsRepository provideFullService(RepositoryModule appModule, Context context, AppPreferences appPreferences, Retrofit configSource, Retrofit configSource2, NetworkChecker networkChecker, AccountRepository accountRepository, CategoryRepository categoryRepository, FilterRepository filterRepository, FilterValueRepository filterValueRepository, HeadingRepository headingRepository, SearchHistoryRepository searchHistoryRepository, NewsRepository newsRepository, ProductRepository productRepository, AccessoryItemRepository accessoryItemRepository, AccessoryRepository accessoryRepository, AccessorySectionRepository accessorySectionRepository, ServiceItemRepository serviceItemRepository, ServiceRepository serviceRepository, ServiceSectionRepository serviceSectionRepository, SupplieItemRepository supplieItemRepository, SupplieRepository supplieRepository, SupplieSectionRepository supplieSectionRepository, AssetDocumentRepository assetDocumentRepository, AssetRepository assetRepository, DetailedSpecificationRepository detailedSpecificationRepository, SellingPointRepository sellingPointRepository, SkuRepository skuRepository) {
        // checkNotNullFromProvides throws a NullPointerException when provideProductRepository
        // returns null, so neither this method nor get() ever returns null.
        return Preconditions.checkNotNullFromProvides(appModule.provideProductRepository(context, appPreferences, configSource, configSource2, networkChecker, accountRepository, categoryRepository, filterRepository, filterValueRepository, headingRepository, searchHistoryRepository, newsRepository, productRepository, accessoryItemRepository, accessoryRepository, accessorySectionRepository, serviceItemRepository, serviceRepository, serviceSectionRepository, supplieItemRepository, supplieRepository, supplieSectionRepository, assetDocumentRepository, assetRepository, detailedSpecificationRepository, sellingPointRepository, skuRepository));
    }

    @Override
    public SettingsRepository get() {
        // Java evaluates these arguments left to right, so all 27 providers are queried in field
        // order, Context first and sku last, before the module method runs. If one throws, the
        // providers after it are never called and no repository is built.
        return provideFullService(this.module, this.contextProvider.get(), this.appPreferencesProvider.get(), this.configSourceProvider.get(), this.configSource2Provider.get(), this.networkCheckerProvider.get(), this.accountRepositoryProvider.get(), this.categoryRepositoryProvider.get(), this.filterRepositoryProvider.get(), this.filterValueRepositoryProvider.get(), this.headingRepositoryProvider.get(), this.searchHistoryRepositoryProvider.get(), this.newsRepositoryProvider.get(), this.productRepositoryProvider.get(), this.accessoryItemRepositoryProvider.get(), this.accessoryRepositoryProvider.get(), this.accessorySectionRepositoryProvider.get(), this.serviceItemRepositoryProvider.get(), this.serviceRepositoryProvider.get(), this.serviceSectionRepositoryProvider.get(), this.supplieItemRepositoryProvider.get(), this.supplieRepositoryProvider.get(), this.supplieSectionRepositoryProvider.get(), this.assetDocumentRepositoryProvider.get(), this.assetRepositoryProvider.get(), this.detailedSpecificationRepositoryProvider.get(), this.sellingPointRepositoryProvider.get(), this.skuRepositoryProvider.get());
    }
}
