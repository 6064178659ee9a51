package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.ChildrenItemMapper;
import product.mapper.ChildrenSectionMapper;

/**
 * Dagger factory for ChildrenSectionMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class MoneyMapperFactory implements Factory<ChildrenSectionMapper> {
  private final Provider<ChildrenItemMapper> childrenItemMapperProvider;

  public MoneyMapperFactory(Provider<ChildrenItemMapper> childrenItemMapperProvider) {
    this.childrenItemMapperProvider = childrenItemMapperProvider;
  }

  @Override
  public ChildrenSectionMapper get() {
    return new ChildrenSectionMapper(childrenItemMapperProvider.get());
  }

  public static MoneyMapperFactory create(Provider<ChildrenItemMapper> childrenItemMapperProvider) {
    return new MoneyMapperFactory(childrenItemMapperProvider);
  }
}
