package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for FilterMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ImageMapperFactory implements Factory<FilterMapper> {
  private final Provider<FilterValueMapper> filterValueMapperProvider;

  public ImageMapperFactory(Provider<FilterValueMapper> filterValueMapperProvider) {
    this.filterValueMapperProvider = filterValueMapperProvider;
  }

  @Override
  public FilterMapper get() {
    return new FilterMapper(filterValueMapperProvider.get());
  }

  public static ImageMapperFactory create(Provider<FilterValueMapper> filterValueMapperProvider) {
    return new ImageMapperFactory(filterValueMapperProvider);
  }
}
