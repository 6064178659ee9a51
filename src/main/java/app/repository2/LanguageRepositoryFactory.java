package app.repository2;

import accessory.dao.CartStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DetailedSpecificationRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class LanguageRepositoryFactory implements Factory<DetailedSpecificationRepository> {
  private final Provider<CartStore> detailedSpecificationDaoProvider;

  public LanguageRepositoryFactory(Provider<CartStore> detailedSpecificationDaoProvider) {
    this.detailedSpecificationDaoProvider = detailedSpecificationDaoProvider;
  }

  @Override
  public DetailedSpecificationRepository get() {
    return new DetailedSpecificationRepository(detailedSpecificationDaoProvider.get());
  }

  public static LanguageRepositoryFactory create(Provider<CartStore> detailedSpecificationDaoProvider) {
    return new LanguageRepositoryFactory(detailedSpecificationDaoProvider);
  }
}
