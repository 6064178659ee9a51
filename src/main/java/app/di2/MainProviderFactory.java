/*
 * Builds the data.remote.ProductRepository from a RepositoryModule and thirty-five dependencies:
 * one Retrofit, one NetworkChecker, eighteen repositories and fifteen mappers. The constructor and
 * create only store providers. get() resolves every provider in declaration order and passes the
 * instances to provideMain, which forwards them to the module's provideCatalogRepository and
 * null-checks the result. The same order, with the module first, runs through the fields,
 * constructor, create, provideMain, get and the module call, so an added, removed or moved
 * dependency has to change in all of them at matching positions. No result is kept between calls.
 */
package app.di2;

import retrofit2.Retrofit;
import app.mapper.CategoryMapper;
import app.mapper.FilterMapper;
import app.mapper.FilterValueMapper;
import app.mapper.LinkMapper;
import app.mapper.ProductMapper;
import app.repository.CategoryRepository;
import app.repository.FilterRepository;
import app.repository.FilterValueRepository;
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
import app.settings.NetworkChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.ProductRepository;
import javax.inject.Provider;
import product.mapper.AccessoryMapper;
import product.mapper.AssetDocumentMapper;
import product.mapper.AssetMapper;
import product.mapper.ChildrenItemMapper;
import product.mapper.ChildrenSectionMapper;
import product.mapper.DetailedSpecificationMapper;
import product.mapper.SellingPointMapper;
import product.mapper.ServiceMapper;
import product.mapper.SkuMapper;
import product.mapper.SupplieMapper;

public final class MainProviderFactory implements Factory<ProductRepository> {
  private final RepositoryModule module;

  /**
   * Resolved first in get() and passed first to provideCatalogRepository; unlike
   * ExtendedProviderFactory, this class has just one Retrofit slot.
   */
  private final Provider<Retrofit> configSourceProvider;

  /**
   * Passed second as a resolved instance, as is every dependency here; the module never receives a
   * Provider from this class.
   */
  private final Provider<NetworkChecker> networkCheckerProvider;

  /**
   * Repository providers begin here: three from app.repository (category, filter, filter value),
   * then the product repository below, then fourteen from app.repository2.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<FilterValueRepository> filterValueRepositoryProvider;

  /**
   * Written fully qualified because this file already imports data.remote.ProductRepository as its
   * output type, and Java cannot import two types with the same simple name. The dependency held
   * here and the repository this factory returns are different types.
   */
  private final Provider<app.repository.ProductRepository> productRepositoryProvider;

  /**
   * The app.repository2 providers run from here to supplieItemRepositoryProvider, fourteen in all,
   * and every argument list follows this field order.
   */
  private final Provider<SellingPointRepository> sellingPointRepositoryProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  private final Provider<AssetDocumentRepository> assetDocumentRepositoryProvider;

  private final Provider<SkuRepository> skuRepositoryProvider;

  private final Provider<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider;

  /**
   * Accessory, service and supplie each have three repositories in the same order: the group
   * repository, its section repository, then its item repository.
   */
  private final Provider<AccessoryRepository> accessoryRepositoryProvider;

  private final Provider<AccessorySectionRepository> accessorySectionRepositoryProvider;

  private final Provider<AccessoryItemRepository> accessoryItemRepositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<ServiceSectionRepository> serviceSectionRepositoryProvider;

  private final Provider<ServiceItemRepository> serviceItemRepositoryProvider;

  private final Provider<SupplieRepository> supplieRepositoryProvider;

  private final Provider<SupplieSectionRepository> supplieSectionRepositoryProvider;

  /**
   * Last repository provider; everything after it in each argument list is a mapper.
   */
  private final Provider<SupplieItemRepository> supplieItemRepositoryProvider;

  /**
   * Mapper providers begin here, fifteen in total, and they follow every repository in each
   * argument list; the first four come from app.mapper.
   */
  private final Provider<CategoryMapper> categoryMapperProvider;

  private final Provider<FilterMapper> filterMapperProvider;

  private final Provider<FilterValueMapper> filterValueMapperProvider;

  private final Provider<ProductMapper> productMapperProvider;

  /**
   * From here to childrenItemMapperProvider the mappers come from product.mapper, and the
   * accessory, service and supplie groups have one mapper each, not three as on the repository
   * side.
   */
  private final Provider<SellingPointMapper> sellingPointMapperProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  private final Provider<AssetDocumentMapper> assetDocumentMapperProvider;

  private final Provider<SkuMapper> skuMapperProvider;

  private final Provider<DetailedSpecificationMapper> detailedSpecificationMapperProvider;

  private final Provider<AccessoryMapper> accessoryMapperProvider;

  private final Provider<ServiceMapper> serviceMapperProvider;

  private final Provider<SupplieMapper> supplieMapperProvider;

  /**
   * The two children mappers have their own types, and nothing in this class ties either one to a
   * specific group; both are passed after SupplieMapper.
   */
  private final Provider<ChildrenSectionMapper> childrenSectionMapperProvider;

  private final Provider<ChildrenItemMapper> childrenItemMapperProvider;

  /**
   * LinkMapper comes from app.mapper although it sits after the product.mapper group, so the
   * grouping of imports does not predict argument position. It is the last argument in every list.
   */
  private final Provider<LinkMapper> linkMapperProvider;

  /**
   * Each of the thirty-five provider parameters has a different type, so swapping two of them in
   * any call here fails to compile, unlike the three Retrofit slots in ExtendedProviderFactory.
   */
  public MainProviderFactory(RepositoryModule module,
      Provider<Retrofit> configSourceProvider, Provider<NetworkChecker> networkCheckerProvider,
      Provider<CategoryRepository> categoryRepositoryProvider, Provider<FilterRepository> filterRepositoryProvider,
      Provider<FilterValueRepository> filterValueRepositoryProvider,
      Provider<app.repository.ProductRepository> productRepositoryProvider,
      Provider<SellingPointRepository> sellingPointRepositoryProvider, Provider<AssetRepository> assetRepositoryProvider,
      Provider<AssetDocumentRepository> assetDocumentRepositoryProvider, Provider<SkuRepository> skuRepositoryProvider,
      Provider<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider,
      Provider<AccessoryRepository> accessoryRepositoryProvider,
      Provider<AccessorySectionRepository> accessorySectionRepositoryProvider, Provider<AccessoryItemRepository> accessoryItemRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider, Provider<ServiceSectionRepository> serviceSectionRepositoryProvider,
      Provider<ServiceItemRepository> serviceItemRepositoryProvider, Provider<SupplieRepository> supplieRepositoryProvider,
      Provider<SupplieSectionRepository> supplieSectionRepositoryProvider,
      Provider<SupplieItemRepository> supplieItemRepositoryProvider, Provider<CategoryMapper> categoryMapperProvider,
      Provider<FilterMapper> filterMapperProvider, Provider<FilterValueMapper> filterValueMapperProvider,
      Provider<ProductMapper> productMapperProvider, Provider<SellingPointMapper> sellingPointMapperProvider,
      Provider<AssetMapper> assetMapperProvider, Provider<AssetDocumentMapper> assetDocumentMapperProvider,
      Provider<SkuMapper> skuMapperProvider, Provider<DetailedSpecificationMapper> detailedSpecificationMapperProvider,
      Provider<AccessoryMapper> accessoryMapperProvider, Provider<ServiceMapper> serviceMapperProvider,
      Provider<SupplieMapper> supplieMapperProvider, Provider<ChildrenSectionMapper> childrenSectionMapperProvider,
      Provider<ChildrenItemMapper> childrenItemMapperProvider, Provider<LinkMapper> linkMapperProvider) {
    // Assignments only; get() is not called on any provider here, so no Retrofit, repository or
    // mapper is obtained while the factory is built.
    this.module = module;
    this.configSourceProvider = configSourceProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.filterValueRepositoryProvider = filterValueRepositoryProvider;
    // Stores the app.repository dependency, not the data.remote type that get() returns.
    this.productRepositoryProvider = productRepositoryProvider;
    this.sellingPointRepositoryProvider = sellingPointRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.assetDocumentRepositoryProvider = assetDocumentRepositoryProvider;
    this.skuRepositoryProvider = skuRepositoryProvider;
    this.detailedSpecificationRepositoryProvider = detailedSpecificationRepositoryProvider;
    this.accessoryRepositoryProvider = accessoryRepositoryProvider;
    this.accessorySectionRepositoryProvider = accessorySectionRepositoryProvider;
    this.accessoryItemRepositoryProvider = accessoryItemRepositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.serviceSectionRepositoryProvider = serviceSectionRepositoryProvider;
    this.serviceItemRepositoryProvider = serviceItemRepositoryProvider;
    this.supplieRepositoryProvider = supplieRepositoryProvider;
    this.supplieSectionRepositoryProvider = supplieSectionRepositoryProvider;
    this.supplieItemRepositoryProvider = supplieItemRepositoryProvider;
    // Mapper assignments follow the repository ones, mirroring the field order.
    this.categoryMapperProvider = categoryMapperProvider;
    this.filterMapperProvider = filterMapperProvider;
    this.filterValueMapperProvider = filterValueMapperProvider;
    this.productMapperProvider = productMapperProvider;
    this.sellingPointMapperProvider = sellingPointMapperProvider;
    this.assetMapperProvider = assetMapperProvider;
    this.assetDocumentMapperProvider = assetDocumentMapperProvider;
    this.skuMapperProvider = skuMapperProvider;
    this.detailedSpecificationMapperProvider = detailedSpecificationMapperProvider;
    this.accessoryMapperProvider = accessoryMapperProvider;
    this.serviceMapperProvider = serviceMapperProvider;
    this.supplieMapperProvider = supplieMapperProvider;
    this.childrenSectionMapperProvider = childrenSectionMapperProvider;
    this.childrenItemMapperProvider = childrenItemMapperProvider;
    this.linkMapperProvider = linkMapperProvider;
  }

  /**
   * Mirrors the constructor parameter for parameter and adds no logic; it is the static entry
   * point that pairs with provideMain.
   */
  public static MainProviderFactory create(RepositoryModule module,
      Provider<Retrofit> configSourceProvider, Provider<NetworkChecker> networkCheckerProvider,
      Provider<CategoryRepository> categoryRepositoryProvider, Provider<FilterRepository> filterRepositoryProvider,
      Provider<FilterValueRepository> filterValueRepositoryProvider,
      Provider<app.repository.ProductRepository> productRepositoryProvider,
      Provider<SellingPointRepository> sellingPointRepositoryProvider, Provider<AssetRepository> assetRepositoryProvider,
      Provider<AssetDocumentRepository> assetDocumentRepositoryProvider, Provider<SkuRepository> skuRepositoryProvider,
      Provider<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider,
      Provider<AccessoryRepository> accessoryRepositoryProvider,
      Provider<AccessorySectionRepository> accessorySectionRepositoryProvider,
      Provider<AccessoryItemRepository> accessoryItemRepositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider, Provider<ServiceSectionRepository> serviceSectionRepositoryProvider,
      Provider<ServiceItemRepository> serviceItemRepositoryProvider, Provider<SupplieRepository> supplieRepositoryProvider,
      Provider<SupplieSectionRepository> supplieSectionRepositoryProvider,
      Provider<SupplieItemRepository> supplieItemRepositoryProvider, Provider<CategoryMapper> categoryMapperProvider,
      Provider<FilterMapper> filterMapperProvider, Provider<FilterValueMapper> filterValueMapperProvider,
      Provider<ProductMapper> productMapperProvider, Provider<SellingPointMapper> sellingPointMapperProvider,
      Provider<AssetMapper> assetMapperProvider, Provider<AssetDocumentMapper> assetDocumentMapperProvider,
      Provider<SkuMapper> skuMapperProvider, Provider<DetailedSpecificationMapper> detailedSpecificationMapperProvider,
      Provider<AccessoryMapper> accessoryMapperProvider, Provider<ServiceMapper> serviceMapperProvider,
      Provider<SupplieMapper> supplieMapperProvider, Provider<ChildrenSectionMapper> childrenSectionMapperProvider,
      Provider<ChildrenItemMapper> childrenItemMapperProvider, Provider<LinkMapper> linkMapperProvider) {
    // Forwards all thirty-six arguments in the order received, and each argument name matches the
    // constructor parameter in the same position.
    return new MainProviderFactory(module, configSourceProvider, networkCheckerProvider, categoryRepositoryProvider, filterRepositoryProvider, filterValueRepositoryProvider, productRepositoryProvider, sellingPointRepositoryProvider, assetRepositoryProvider, assetDocumentRepositoryProvider, skuRepositoryProvider, detailedSpecificationRepositoryProvider, accessoryRepositoryProvider, accessorySectionRepositoryProvider, accessoryItemRepositoryProvider, serviceRepositoryProvider, serviceSectionRepositoryProvider, serviceItemRepositoryProvider, supplieRepositoryProvider, supplieSectionRepositoryProvider, supplieItemRepositoryProvider, categoryMapperProvider, filterMapperProvider, filterValueMapperProvider, productMapperProvider, sellingPointMapperProvider, assetMapperProvider, assetDocumentMapperProvider, skuMapperProvider, detailedSpecificationMapperProvider, accessoryMapperProvider, serviceMapperProvider, supplieMapperProvider, childrenSectionMapperProvider, childrenItemMapperProvider, linkMapperProvider);
  }

  /**
   * Takes already resolved instances, so a caller can build the repository without providers. The
   * arguments reach provideCatalogRepository in the same order, and the module's result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ProductRepository provideMain(RepositoryModule instance, Retrofit configSource,
      NetworkChecker networkChecker, CategoryRepository categoryRepository,
      FilterRepository filterRepository, FilterValueRepository filterValueRepository,
      app.repository.ProductRepository productRepository, SellingPointRepository sellingPointRepository,
      AssetRepository assetRepository, AssetDocumentRepository assetDocumentRepository, SkuRepository skuRepository,
      DetailedSpecificationRepository detailedSpecificationRepository, AccessoryRepository accessoryRepository,
      AccessorySectionRepository accessorySectionRepository, AccessoryItemRepository accessoryItemRepository,
      ServiceRepository serviceRepository, ServiceSectionRepository serviceSectionRepository,
      ServiceItemRepository serviceItemRepository, SupplieRepository supplieRepository,
      SupplieSectionRepository supplieSectionRepository, SupplieItemRepository supplieItemRepository,
      CategoryMapper categoryMapper, FilterMapper filterMapper, FilterValueMapper filterValueMapper,
      ProductMapper productMapper, SellingPointMapper sellingPointMapper, AssetMapper assetMapper,
      AssetDocumentMapper assetDocumentMapper, SkuMapper skuMapper,
      DetailedSpecificationMapper detailedSpecificationMapper, AccessoryMapper accessoryMapper,
      ServiceMapper serviceMapper, SupplieMapper supplieMapper,
      ChildrenSectionMapper childrenSectionMapper, ChildrenItemMapper childrenItemMapper,
      LinkMapper linkMapper) {
    // Exceptions from provideCatalogRepository propagate unchanged, and a null result becomes a
    // NullPointerException here, so callers of provideMain and get() see either a non-null
    // repository or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogRepository(configSource, networkChecker, categoryRepository, filterRepository, filterValueRepository, productRepository, sellingPointRepository, assetRepository, assetDocumentRepository, skuRepository, detailedSpecificationRepository, accessoryRepository, accessorySectionRepository, accessoryItemRepository, serviceRepository, serviceSectionRepository, serviceItemRepository, supplieRepository, supplieSectionRepository, supplieItemRepository, categoryMapper, filterMapper, filterValueMapper, productMapper, sellingPointMapper, assetMapper, assetDocumentMapper, skuMapper, detailedSpecificationMapper, accessoryMapper, serviceMapper, supplieMapper, childrenSectionMapper, childrenItemMapper, linkMapper));
  }

  /**
   * Keeps no instance between calls, so any reuse of a built repository depends on the module or
   * on whatever calls this factory.
   */
  @Override
  public ProductRepository get() {
    // Resolves thirty-five providers left to right on every call. For example, if
    // skuRepositoryProvider.get() throws, the Retrofit, the NetworkChecker and the first seven
    // repositories have already been resolved, the remaining twenty-five providers are not called,
    // and the module is never reached.
    return provideMain(module, configSourceProvider.get(), networkCheckerProvider.get(), categoryRepositoryProvider.get(), filterRepositoryProvider.get(), filterValueRepositoryProvider.get(), productRepositoryProvider.get(), sellingPointRepositoryProvider.get(), assetRepositoryProvider.get(), assetDocumentRepositoryProvider.get(), skuRepositoryProvider.get(), detailedSpecificationRepositoryProvider.get(), accessoryRepositoryProvider.get(), accessorySectionRepositoryProvider.get(), accessoryItemRepositoryProvider.get(), serviceRepositoryProvider.get(), serviceSectionRepositoryProvider.get(), serviceItemRepositoryProvider.get(), supplieRepositoryProvider.get(), supplieSectionRepositoryProvider.get(), supplieItemRepositoryProvider.get(), categoryMapperProvider.get(), filterMapperProvider.get(), filterValueMapperProvider.get(), productMapperProvider.get(), sellingPointMapperProvider.get(), assetMapperProvider.get(), assetDocumentMapperProvider.get(), skuMapperProvider.get(), detailedSpecificationMapperProvider.get(), accessoryMapperProvider.get(), serviceMapperProvider.get(), supplieMapperProvider.get(), childrenSectionMapperProvider.get(), childrenItemMapperProvider.get(), linkMapperProvider.get());
  }
}
