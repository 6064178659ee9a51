package app.repository;

import app.data.dao.ChapterDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for FilterRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class FavoriteRepositoryFactory implements Factory<FilterRepository> {
  private final Provider<ChapterDao> filterDaoProvider;

  public FavoriteRepositoryFactory(Provider<ChapterDao> filterDaoProvider) {
    this.filterDaoProvider = filterDaoProvider;
  }

  @Override
  public FilterRepository get() {
    return new FilterRepository(filterDaoProvider.get());
  }

  public static FavoriteRepositoryFactory create(Provider<ChapterDao> filterDaoProvider) {
    return new FavoriteRepositoryFactory(filterDaoProvider);
  }
}
