package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SuggestionMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class EpisodeMapperFactory implements Factory<SuggestionMapper> {
  public EpisodeMapperFactory() {
  }

  @Override
  public SuggestionMapper get() {
    return new SuggestionMapper();
  }

  public static EpisodeMapperFactory create() {
    return new EpisodeMapperFactory();
  }
}
