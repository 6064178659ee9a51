package app.repository;

import app.data.dao.HistoryDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PodcastRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class HistoryRepositoryFactory implements Factory<PodcastRepository> {
  private final Provider<HistoryDao> podcastDaoProvider;

  public HistoryRepositoryFactory(Provider<HistoryDao> podcastDaoProvider) {
    this.podcastDaoProvider = podcastDaoProvider;
  }

  @Override
  public PodcastRepository get() {
    return new PodcastRepository(podcastDaoProvider.get());
  }

  public static HistoryRepositoryFactory create(Provider<HistoryDao> podcastDaoProvider) {
    return new HistoryRepositoryFactory(podcastDaoProvider);
  }
}
