package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PodcastFilterMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class AuthorMapperFactory implements Factory<PodcastFilterMapper> {
  public AuthorMapperFactory() {
  }

  @Override
  public PodcastFilterMapper get() {
    return new PodcastFilterMapper();
  }

  public static AuthorMapperFactory create() {
    return new AuthorMapperFactory();
  }
}
