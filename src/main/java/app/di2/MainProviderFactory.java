package app.di2;

import app.config.ConfigSource;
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
import cd.b_2;
import cd.d_2;
import data.remote.ProductRepository;
import lf.a_2;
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

/**
 * Builds the data.remote.ProductRepository from 35 resolved dependencies plus the module. Its
 * simple name clashes with app.repository.ProductRepository, so the latter is always written fully
 * qualified here. Importing either type would make the other ambiguous.
 */
public final class MainProviderFactory implements b_2<ProductRepository> {
  /**
   * The module's provideCatalogRepository does the construction. It is kept so get() can hand it
   * to the static provideMain.
   */
  private final RepositoryModule module;

  private final a_2<ConfigSource> configSourceProvider;

  private final a_2<NetworkChecker> networkCheckerProvider;

  private final a_2<CategoryRepository> categoryRepositoryProvider;

  private final a_2<FilterRepository> filterRepositoryProvider;

  private final a_2<FilterValueRepository> filterValueRepositoryProvider;

  /**
   * This is the repository-layer ProductRepository, a different type from the one this factory
   * produces.
   */
  private final a_2<app.repository.ProductRepository> productRepositoryProvider;

  private final a_2<SellingPointRepository> sellingPointRepositoryProvider;

  private final a_2<AssetRepository> assetRepositoryProvider;

  private final a_2<AssetDocumentRepository> assetDocumentRepositoryProvider;

  private final a_2<SkuRepository> skuRepositoryProvider;

  private final a_2<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider;

  private final a_2<AccessoryRepository> accessoryRepositoryProvider;

  private final a_2<AccessorySectionRepository> accessorySectionRepositoryProvider;

  private final a_2<AccessoryItemRepository> accessoryItemRepositoryProvider;

  private final a_2<ServiceRepository> serviceRepositoryProvider;

  private final a_2<ServiceSectionRepository> serviceSectionRepositoryProvider;

  private final a_2<ServiceItemRepository> serviceItemRepositoryProvider;

  private final a_2<SupplieRepository> supplieRepositoryProvider;

  private final a_2<SupplieSectionRepository> supplieSectionRepositoryProvider;

  private final a_2<SupplieItemRepository> supplieItemRepositoryProvider;

  private final a_2<CategoryMapper> categoryMapperProvider;

  private final a_2<FilterMapper> filterMapperProvider;

  private final a_2<FilterValueMapper> filterValueMapperProvider;

  private final a_2<ProductMapper> productMapperProvider;

  private final a_2<SellingPointMapper> sellingPointMapperProvider;

  private final a_2<AssetMapper> assetMapperProvider;

  private final a_2<AssetDocumentMapper> assetDocumentMapperProvider;

  private final a_2<SkuMapper> skuMapperProvider;

  private final a_2<DetailedSpecificationMapper> detailedSpecificationMapperProvider;

  private final a_2<AccessoryMapper> accessoryMapperProvider;

  private final a_2<ServiceMapper> serviceMapperProvider;

  private final a_2<SupplieMapper> supplieMapperProvider;

  private final a_2<ChildrenSectionMapper> childrenSectionMapperProvider;

  private final a_2<ChildrenItemMapper> childrenItemMapperProvider;

  private final a_2<LinkMapper> linkMapperProvider;

  /**
   * Parameter order must stay the same across the constructor, create, provideMain, get and
   * provideCatalogRepository. Every dependency here has a distinct type, so a reordering fails to
   * compile rather than silently wiring the wrong object.
   */
  public MainProviderFactory(RepositoryModule module,
      a_2<ConfigSource> configSourceProvider, a_2<NetworkChecker> networkCheckerProvider,
      a_2<CategoryRepository> categoryRepositoryProvider, a_2<FilterRepository> filterRepositoryProvider,
      a_2<FilterValueRepository> filterValueRepositoryProvider,
      a_2<app.repository.ProductRepository> productRepositoryProvider,
      a_2<SellingPointRepository> sellingPointRepositoryProvider, a_2<AssetRepository> assetRepositoryProvider,
      a_2<AssetDocumentRepository> assetDocumentRepositoryProvider, a_2<SkuRepository> skuRepositoryProvider,
      a_2<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider,
      a_2<AccessoryRepository> accessoryRepositoryProvider,
      a_2<AccessorySectionRepository> accessorySectionRepositoryProvider, a_2<AccessoryItemRepository> accessoryItemRepositoryProvider,
      a_2<ServiceRepository> serviceRepositoryProvider, a_2<ServiceSectionRepository> serviceSectionRepositoryProvider,
      a_2<ServiceItemRepository> serviceItemRepositoryProvider, a_2<SupplieRepository> supplieRepositoryProvider,
      a_2<SupplieSectionRepository> supplieSectionRepositoryProvider,
      a_2<SupplieItemRepository> supplieItemRepositoryProvider, a_2<CategoryMapper> categoryMapperProvider,
      a_2<FilterMapper> filterMapperProvider, a_2<FilterValueMapper> filterValueMapperProvider,
      a_2<ProductMapper> productMapperProvider, a_2<SellingPointMapper> sellingPointMapperProvider,
      a_2<AssetMapper> assetMapperProvider, a_2<AssetDocumentMapper> assetDocumentMapperProvider,
      a_2<SkuMapper> skuMapperProvider, a_2<DetailedSpecificationMapper> detailedSpecificationMapperProvider,
      a_2<AccessoryMapper> accessoryMapperProvider, a_2<ServiceMapper> serviceMapperProvider,
      a_2<SupplieMapper> supplieMapperProvider, a_2<ChildrenSectionMapper> childrenSectionMapperProvider,
      a_2<ChildrenItemMapper> childrenItemMapperProvider, a_2<LinkMapper> linkMapperProvider) {
    this.module = module;
    this.configSourceProvider = configSourceProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.filterValueRepositoryProvider = filterValueRepositoryProvider;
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
   * Static equivalent of the constructor. It adds no checks and no caching.
   */
  public static MainProviderFactory create(RepositoryModule module,
      a_2<ConfigSource> configSourceProvider, a_2<NetworkChecker> networkCheckerProvider,
      a_2<CategoryRepository> categoryRepositoryProvider, a_2<FilterRepository> filterRepositoryProvider,
      a_2<FilterValueRepository> filterValueRepositoryProvider,
      a_2<app.repository.ProductRepository> productRepositoryProvider,
      a_2<SellingPointRepository> sellingPointRepositoryProvider, a_2<AssetRepository> assetRepositoryProvider,
      a_2<AssetDocumentRepository> assetDocumentRepositoryProvider, a_2<SkuRepository> skuRepositoryProvider,
      a_2<DetailedSpecificationRepository> detailedSpecificationRepositoryProvider,
      a_2<AccessoryRepository> accessoryRepositoryProvider,
      a_2<AccessorySectionRepository> accessorySectionRepositoryProvider,
      a_2<AccessoryItemRepository> accessoryItemRepositoryProvider,
      a_2<ServiceRepository> serviceRepositoryProvider, a_2<ServiceSectionRepository> serviceSectionRepositoryProvider,
      a_2<ServiceItemRepository> serviceItemRepositoryProvider, a_2<SupplieRepository> supplieRepositoryProvider,
      a_2<SupplieSectionRepository> supplieSectionRepositoryProvider,
      a_2<SupplieItemRepository> supplieItemRepositoryProvider, a_2<CategoryMapper> categoryMapperProvider,
      a_2<FilterMapper> filterMapperProvider, a_2<FilterValueMapper> filterValueMapperProvider,
      a_2<ProductMapper> productMapperProvider, a_2<SellingPointMapper> sellingPointMapperProvider,
      a_2<AssetMapper> assetMapperProvider, a_2<AssetDocumentMapper> assetDocumentMapperProvider,
      a_2<SkuMapper> skuMapperProvider, a_2<DetailedSpecificationMapper> detailedSpecificationMapperProvider,
      a_2<AccessoryMapper> accessoryMapperProvider, a_2<ServiceMapper> serviceMapperProvider,
      a_2<SupplieMapper> supplieMapperProvider, a_2<ChildrenSectionMapper> childrenSectionMapperProvider,
      a_2<ChildrenItemMapper> childrenItemMapperProvider, a_2<LinkMapper> linkMapperProvider) {
    return new MainProviderFactory(module, configSourceProvider, networkCheckerProvider, categoryRepositoryProvider, filterRepositoryProvider, filterValueRepositoryProvider, productRepositoryProvider, sellingPointRepositoryProvider, assetRepositoryProvider, assetDocumentRepositoryProvider, skuRepositoryProvider, detailedSpecificationRepositoryProvider, accessoryRepositoryProvider, accessorySectionRepositoryProvider, accessoryItemRepositoryProvider, serviceRepositoryProvider, serviceSectionRepositoryProvider, serviceItemRepositoryProvider, supplieRepositoryProvider, supplieSectionRepositoryProvider, supplieItemRepositoryProvider, categoryMapperProvider, filterMapperProvider, filterValueMapperProvider, productMapperProvider, sellingPointMapperProvider, assetMapperProvider, assetDocumentMapperProvider, skuMapperProvider, detailedSpecificationMapperProvider, accessoryMapperProvider, serviceMapperProvider, supplieMapperProvider, childrenSectionMapperProvider, childrenItemMapperProvider, linkMapperProvider);
  }

  /**
   * Takes already resolved instances, so a caller can build the repository without providers. The
   * arguments reach provideCatalogRepository in the same order, and the module's result passes
   * through d_2.d before it is returned.
   */
  public static ProductRepository provideMain(RepositoryModule instance, ConfigSource configSource,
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
    return d_2.d(instance.provideCatalogRepository(configSource, networkChecker, categoryRepository, filterRepository, filterValueRepository, productRepository, sellingPointRepository, assetRepository, assetDocumentRepository, skuRepository, detailedSpecificationRepository, accessoryRepository, accessorySectionRepository, accessoryItemRepository, serviceRepository, serviceSectionRepository, serviceItemRepository, supplieRepository, supplieSectionRepository, supplieItemRepository, categoryMapper, filterMapper, filterValueMapper, productMapper, sellingPointMapper, assetMapper, assetDocumentMapper, skuMapper, detailedSpecificationMapper, accessoryMapper, serviceMapper, supplieMapper, childrenSectionMapper, childrenItemMapper, linkMapper));
  }

  /**
   * Every call resolves all 35 providers and builds through provideMain again. This class keeps no
   * reference to the result, so whether the repository is shared depends on the module and the
   * providers, not on this factory.
   */
  @Override
  public ProductRepository get() {
    // Java evaluates these get() calls left to right. If one throws, the later providers are not
    // resolved and no repository is built.
    return provideMain(module, configSourceProvider.get(), networkCheckerProvider.get(), categoryRepositoryProvider.get(), filterRepositoryProvider.get(), filterValueRepositoryProvider.get(), productRepositoryProvider.get(), sellingPointRepositoryProvider.get(), assetRepositoryProvider.get(), assetDocumentRepositoryProvider.get(), skuRepositoryProvider.get(), detailedSpecificationRepositoryProvider.get(), accessoryRepositoryProvider.get(), accessorySectionRepositoryProvider.get(), accessoryItemRepositoryProvider.get(), serviceRepositoryProvider.get(), serviceSectionRepositoryProvider.get(), serviceItemRepositoryProvider.get(), supplieRepositoryProvider.get(), supplieSectionRepositoryProvider.get(), supplieItemRepositoryProvider.get(), categoryMapperProvider.get(), filterMapperProvider.get(), filterValueMapperProvider.get(), productMapperProvider.get(), sellingPointMapperProvider.get(), assetMapperProvider.get(), assetDocumentMapperProvider.get(), skuMapperProvider.get(), detailedSpecificationMapperProvider.get(), accessoryMapperProvider.get(), serviceMapperProvider.get(), supplieMapperProvider.get(), childrenSectionMapperProvider.get(), childrenItemMapperProvider.get(), linkMapperProvider.get());
  }
}
