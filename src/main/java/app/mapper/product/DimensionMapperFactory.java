package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.DetailedSpecificationMapper;

/**
 * Dagger factory for DetailedSpecificationMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class DimensionMapperFactory implements Factory<DetailedSpecificationMapper> {
  public DimensionMapperFactory() {
  }

  @Override
  public DetailedSpecificationMapper get() {
    return new DetailedSpecificationMapper();
  }

  public static DimensionMapperFactory create() {
    return new DimensionMapperFactory();
  }
}
