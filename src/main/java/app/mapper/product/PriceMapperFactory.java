package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.AccessoryMapper;
import product.mapper.ChildrenSectionMapper;

/**
 * Dagger factory for AccessoryMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class PriceMapperFactory implements Factory<AccessoryMapper> {
  private final Provider<ChildrenSectionMapper> childrenSectionMapperProvider;

  public PriceMapperFactory(Provider<ChildrenSectionMapper> childrenSectionMapperProvider) {
    this.childrenSectionMapperProvider = childrenSectionMapperProvider;
  }

  @Override
  public AccessoryMapper get() {
    return new AccessoryMapper(childrenSectionMapperProvider.get());
  }

  public static PriceMapperFactory create(Provider<ChildrenSectionMapper> childrenSectionMapperProvider) {
    return new PriceMapperFactory(childrenSectionMapperProvider);
  }
}
