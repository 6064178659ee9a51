package app.repository2;

import accessory.dao.ItemStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SupplieSectionRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class TicketRepositoryFactory implements Factory<SupplieSectionRepository> {
  private final Provider<ItemStore> supplieSectionDaoProvider;

  public TicketRepositoryFactory(Provider<ItemStore> supplieSectionDaoProvider) {
    this.supplieSectionDaoProvider = supplieSectionDaoProvider;
  }

  @Override
  public SupplieSectionRepository get() {
    return new SupplieSectionRepository(supplieSectionDaoProvider.get());
  }

  public static TicketRepositoryFactory create(Provider<ItemStore> supplieSectionDaoProvider) {
    return new TicketRepositoryFactory(supplieSectionDaoProvider);
  }
}
