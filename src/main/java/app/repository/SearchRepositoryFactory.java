package app.repository;

import app.data.dao.AuthorDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SearchHistoryRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class SearchRepositoryFactory implements Factory<SearchHistoryRepository> {
  private final Provider<AuthorDao> historicDaoProvider;

  public SearchRepositoryFactory(Provider<AuthorDao> historicDaoProvider) {
    this.historicDaoProvider = historicDaoProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    return new SearchHistoryRepository(historicDaoProvider.get());
  }

  public static SearchRepositoryFactory create(Provider<AuthorDao> historicDaoProvider) {
    return new SearchRepositoryFactory(historicDaoProvider);
  }
}
