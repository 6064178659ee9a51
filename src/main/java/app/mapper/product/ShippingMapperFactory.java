package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.SkuMapper;

/**
 * Dagger factory for SkuMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class ShippingMapperFactory implements Factory<SkuMapper> {
  public ShippingMapperFactory() {
  }

  @Override
  public SkuMapper get() {
    return new SkuMapper();
  }

  public static ShippingMapperFactory create() {
    return new ShippingMapperFactory();
  }
}
