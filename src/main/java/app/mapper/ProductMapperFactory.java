/*
 * Collects seven product.mapper mappers and a Gson as providers. On each get() it asks each
 * provider once and passes the results, in the constructor's fixed order, to a new ProductMapper.
 * Some of these providers have their own factories: BrandMapperFactory yields the
 * SellingPointMapper, DimensionMapperFactory the DetailedSpecificationMapper, and
 * DiscountMapperFactory the ServiceMapper. That ServiceMapper in turn needs a
 * ChildrenSectionMapper built on a ChildrenItemMapper.
 */
package app.mapper;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.AccessoryMapper;
import product.mapper.AssetMapper;
import product.mapper.DetailedSpecificationMapper;
import product.mapper.SellingPointMapper;
import product.mapper.ServiceMapper;
import product.mapper.SkuMapper;
import product.mapper.SupplieMapper;

/**
 * Dagger factory for ProductMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ProductMapperFactory implements Factory<ProductMapper> {
  private final Provider<SellingPointMapper> sellingPointMapperProvider;

  private final Provider<AssetMapper> assetMapperProvider;

  private final Provider<SkuMapper> skuMapperProvider;

  private final Provider<DetailedSpecificationMapper> detailedSpecificationMapperProvider;

  private final Provider<AccessoryMapper> accessoryMapperProvider;

  private final Provider<ServiceMapper> serviceMapperProvider;

  private final Provider<SupplieMapper> supplieMapperProvider;

  /**
   * Gson is the last constructor argument here, unlike CategoryMapper and PodcastMapper, where it
   * comes first.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * All eight providers are kept as given, and none is asked for a value until get().
   */
  public ProductMapperFactory(Provider<SellingPointMapper> sellingPointMapperProvider, Provider<AssetMapper> assetMapperProvider, Provider<SkuMapper> skuMapperProvider, Provider<DetailedSpecificationMapper> detailedSpecificationMapperProvider, Provider<AccessoryMapper> accessoryMapperProvider, Provider<ServiceMapper> serviceMapperProvider, Provider<SupplieMapper> supplieMapperProvider, Provider<Gson> gsonProvider) {
    this.sellingPointMapperProvider = sellingPointMapperProvider;
    this.assetMapperProvider = assetMapperProvider;
    this.skuMapperProvider = skuMapperProvider;
    this.detailedSpecificationMapperProvider = detailedSpecificationMapperProvider;
    this.accessoryMapperProvider = accessoryMapperProvider;
    this.serviceMapperProvider = serviceMapperProvider;
    this.supplieMapperProvider = supplieMapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ProductMapper get() {
    // The seven mapper providers come first and Gson last. A ProductMapper is built on every call,
    // so the parts it receives are only as shared as the providers make them.
    return new ProductMapper(sellingPointMapperProvider.get(), assetMapperProvider.get(), skuMapperProvider.get(), detailedSpecificationMapperProvider.get(), accessoryMapperProvider.get(), serviceMapperProvider.get(), supplieMapperProvider.get(), gsonProvider.get());
  }

  public static ProductMapperFactory create(Provider<SellingPointMapper> sellingPointMapperProvider, Provider<AssetMapper> assetMapperProvider, Provider<SkuMapper> skuMapperProvider, Provider<DetailedSpecificationMapper> detailedSpecificationMapperProvider, Provider<AccessoryMapper> accessoryMapperProvider, Provider<ServiceMapper> serviceMapperProvider, Provider<SupplieMapper> supplieMapperProvider, Provider<Gson> gsonProvider) {
    return new ProductMapperFactory(sellingPointMapperProvider, assetMapperProvider, skuMapperProvider, detailedSpecificationMapperProvider, accessoryMapperProvider, serviceMapperProvider, supplieMapperProvider, gsonProvider);
  }
}
