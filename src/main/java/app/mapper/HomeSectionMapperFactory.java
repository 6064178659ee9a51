package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for LinkMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class HomeSectionMapperFactory implements Factory<LinkMapper> {
  public HomeSectionMapperFactory() {
  }

  @Override
  public LinkMapper get() {
    return new LinkMapper();
  }

  public static HomeSectionMapperFactory create() {
    return new HomeSectionMapperFactory();
  }
}
