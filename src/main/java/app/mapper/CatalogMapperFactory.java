/*
 * Holds three providers. On each get() it asks each of them once, in the order Gson,
 * ProductMapper, FilterMapper, and passes the results to the CategoryMapper constructor in that
 * same order.
 */
package app.mapper;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CategoryMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class CatalogMapperFactory implements Factory<CategoryMapper> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ProductMapper> productMapperProvider;

  /**
   * Resolves to the FilterMapper of this package, which ImageMapperFactory builds, not the
   * FilterMapper object of app.filter.
   */
  private final Provider<FilterMapper> filterMapperProvider;

  public CatalogMapperFactory(Provider<Gson> gsonProvider, Provider<ProductMapper> productMapperProvider, Provider<FilterMapper> filterMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.productMapperProvider = productMapperProvider;
    this.filterMapperProvider = filterMapperProvider;
  }

  @Override
  public CategoryMapper get() {
    // The argument order must match CategoryMapper's constructor; the two mapper providers cannot
    // be swapped unnoticed, as their types differ.
    return new CategoryMapper(gsonProvider.get(), productMapperProvider.get(), filterMapperProvider.get());
  }

  public static CatalogMapperFactory create(Provider<Gson> gsonProvider, Provider<ProductMapper> productMapperProvider, Provider<FilterMapper> filterMapperProvider) {
    return new CatalogMapperFactory(gsonProvider, productMapperProvider, filterMapperProvider);
  }
}
