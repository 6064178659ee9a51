package app.repository;

import app.data.dao.TagDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for HeadingRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class RecordingRepositoryFactory implements Factory<HeadingRepository> {
  private final Provider<TagDao> headingDaoProvider;

  public RecordingRepositoryFactory(Provider<TagDao> headingDaoProvider) {
    this.headingDaoProvider = headingDaoProvider;
  }

  @Override
  public HeadingRepository get() {
    return new HeadingRepository(headingDaoProvider.get());
  }

  public static RecordingRepositoryFactory create(Provider<TagDao> headingDaoProvider) {
    return new RecordingRepositoryFactory(headingDaoProvider);
  }
}
