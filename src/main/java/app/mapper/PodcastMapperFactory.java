/*
 * On each get() it takes a Gson and a PodcastFilterMapper from its providers and builds a
 * PodcastMapper with them; AuthorMapperFactory is a factory of that filter mapper type.
 */
package app.mapper;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PodcastMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class PodcastMapperFactory implements Factory<PodcastMapper> {
  private final Provider<Gson> gsonProvider;

  private final Provider<PodcastFilterMapper> podcastFilterMapperProvider;

  public PodcastMapperFactory(Provider<Gson> gsonProvider, Provider<PodcastFilterMapper> podcastFilterMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.podcastFilterMapperProvider = podcastFilterMapperProvider;
  }

  @Override
  public PodcastMapper get() {
    // Gson comes first, matching PodcastMapper's constructor, and each call asks both providers
    // anew.
    return new PodcastMapper(gsonProvider.get(), podcastFilterMapperProvider.get());
  }

  public static PodcastMapperFactory create(Provider<Gson> gsonProvider, Provider<PodcastFilterMapper> podcastFilterMapperProvider) {
    return new PodcastMapperFactory(gsonProvider, podcastFilterMapperProvider);
  }
}
