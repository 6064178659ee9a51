package app.repository;

import app.data.dao.CachedItemDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccountRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ChannelRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<CachedItemDao> accountDaoProvider;

  public ChannelRepositoryFactory(Provider<CachedItemDao> accountDaoProvider) {
    this.accountDaoProvider = accountDaoProvider;
  }

  @Override
  public AccountRepository get() {
    return new AccountRepository(accountDaoProvider.get());
  }

  public static ChannelRepositoryFactory create(Provider<CachedItemDao> accountDaoProvider) {
    return new ChannelRepositoryFactory(accountDaoProvider);
  }
}
