package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.SellingPointMapper;

/**
 * Dagger factory for SellingPointMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class BrandMapperFactory implements Factory<SellingPointMapper> {
  public BrandMapperFactory() {
  }

  @Override
  public SellingPointMapper get() {
    return new SellingPointMapper();
  }

  public static BrandMapperFactory create() {
    return new BrandMapperFactory();
  }
}
