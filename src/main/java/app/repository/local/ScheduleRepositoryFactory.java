package app.repository.local;

import dagger.internal.Factory;
import javax.inject.Provider;
import podcast.repository.PodcastRepository;
import supplies.SuppliesProcessor;

/**
 * Dagger factory for SuppliesProcessor: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ScheduleRepositoryFactory implements Factory<SuppliesProcessor> {
  private final Provider<PodcastRepository> suppliesDaoProvider;

  public ScheduleRepositoryFactory(Provider<PodcastRepository> suppliesDaoProvider) {
    this.suppliesDaoProvider = suppliesDaoProvider;
  }

  @Override
  public SuppliesProcessor get() {
    return new SuppliesProcessor(suppliesDaoProvider.get());
  }

  public static ScheduleRepositoryFactory create(Provider<PodcastRepository> suppliesDaoProvider) {
    return new ScheduleRepositoryFactory(suppliesDaoProvider);
  }
}
