package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for NewsMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class ItemMapperFactory implements Factory<NewsMapper> {
  public ItemMapperFactory() {
  }

  @Override
  public NewsMapper get() {
    return new NewsMapper();
  }

  public static ItemMapperFactory create() {
    return new ItemMapperFactory();
  }
}
