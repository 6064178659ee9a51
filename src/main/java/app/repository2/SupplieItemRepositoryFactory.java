package app.repository2;

import accessory.dao.SessionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SupplieItemRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class SupplieItemRepositoryFactory implements Factory<SupplieItemRepository> {
  private final Provider<SessionStore> supplieItemDaoProvider;

  public SupplieItemRepositoryFactory(Provider<SessionStore> supplieItemDaoProvider) {
    this.supplieItemDaoProvider = supplieItemDaoProvider;
  }

  @Override
  public SupplieItemRepository get() {
    return new SupplieItemRepository(supplieItemDaoProvider.get());
  }

  public static SupplieItemRepositoryFactory create(Provider<SessionStore> supplieItemDaoProvider) {
    return new SupplieItemRepositoryFactory(supplieItemDaoProvider);
  }
}
