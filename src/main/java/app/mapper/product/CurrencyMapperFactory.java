package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.ChildrenItemMapper;

/**
 * Dagger factory for ChildrenItemMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class CurrencyMapperFactory implements Factory<ChildrenItemMapper> {
  public CurrencyMapperFactory() {
  }

  @Override
  public ChildrenItemMapper get() {
    return new ChildrenItemMapper();
  }

  public static CurrencyMapperFactory create() {
    return new CurrencyMapperFactory();
  }
}
