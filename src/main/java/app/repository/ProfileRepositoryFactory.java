package app.repository;

import app.data.dao.GenreDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for NewsRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ProfileRepositoryFactory implements Factory<NewsRepository> {
  private final Provider<GenreDao> newsDaoProvider;

  public ProfileRepositoryFactory(Provider<GenreDao> newsDaoProvider) {
    this.newsDaoProvider = newsDaoProvider;
  }

  @Override
  public NewsRepository get() {
    return new NewsRepository(newsDaoProvider.get());
  }

  public static ProfileRepositoryFactory create(Provider<GenreDao> newsDaoProvider) {
    return new ProfileRepositoryFactory(newsDaoProvider);
  }
}
