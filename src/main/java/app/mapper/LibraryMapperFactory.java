/*
 * On each get() it asks the news and heading mapper providers once each and builds a
 * DashboardMapper from them; the heading mapper is itself built with Gson by JsonMapperFactory.
 */
package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DashboardMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class LibraryMapperFactory implements Factory<DashboardMapper> {
  private final Provider<NewsMapper> newsMapperProvider;

  private final Provider<HeadingMapper> headingMapperProvider;

  public LibraryMapperFactory(Provider<NewsMapper> newsMapperProvider, Provider<HeadingMapper> headingMapperProvider) {
    this.newsMapperProvider = newsMapperProvider;
    this.headingMapperProvider = headingMapperProvider;
  }

  @Override
  public DashboardMapper get() {
    // Whether the two mappers are shared or new depends on the providers passed to create().
    return new DashboardMapper(newsMapperProvider.get(), headingMapperProvider.get());
  }

  public static LibraryMapperFactory create(Provider<NewsMapper> newsMapperProvider, Provider<HeadingMapper> headingMapperProvider) {
    return new LibraryMapperFactory(newsMapperProvider, headingMapperProvider);
  }
}
