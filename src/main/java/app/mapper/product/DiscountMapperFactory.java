package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.ChildrenSectionMapper;
import product.mapper.ServiceMapper;

/**
 * Dagger factory for ServiceMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class DiscountMapperFactory implements Factory<ServiceMapper> {
  private final Provider<ChildrenSectionMapper> childrenSectionMapperProvider;

  public DiscountMapperFactory(Provider<ChildrenSectionMapper> childrenSectionMapperProvider) {
    this.childrenSectionMapperProvider = childrenSectionMapperProvider;
  }

  @Override
  public ServiceMapper get() {
    return new ServiceMapper(childrenSectionMapperProvider.get());
  }

  public static DiscountMapperFactory create(Provider<ChildrenSectionMapper> childrenSectionMapperProvider) {
    return new DiscountMapperFactory(childrenSectionMapperProvider);
  }
}
