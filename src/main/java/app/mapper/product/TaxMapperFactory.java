package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.ChildrenSectionMapper;
import product.mapper.SupplieMapper;

/**
 * Dagger factory for SupplieMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class TaxMapperFactory implements Factory<SupplieMapper> {
  private final Provider<ChildrenSectionMapper> childrenSectionMapperProvider;

  public TaxMapperFactory(Provider<ChildrenSectionMapper> childrenSectionMapperProvider) {
    this.childrenSectionMapperProvider = childrenSectionMapperProvider;
  }

  @Override
  public SupplieMapper get() {
    return new SupplieMapper(childrenSectionMapperProvider.get());
  }

  public static TaxMapperFactory create(Provider<ChildrenSectionMapper> childrenSectionMapperProvider) {
    return new TaxMapperFactory(childrenSectionMapperProvider);
  }
}
