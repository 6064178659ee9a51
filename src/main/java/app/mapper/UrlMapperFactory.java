package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for FilterValueMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class UrlMapperFactory implements Factory<FilterValueMapper> {
  public UrlMapperFactory() {
  }

  @Override
  public FilterValueMapper get() {
    return new FilterValueMapper();
  }

  public static UrlMapperFactory create() {
    return new UrlMapperFactory();
  }
}
