package app.repository2;

import accessory.dao.ContactStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ServiceItemRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class OrderRepositoryFactory implements Factory<ServiceItemRepository> {
  private final Provider<ContactStore> serviceItemDaoProvider;

  public OrderRepositoryFactory(Provider<ContactStore> serviceItemDaoProvider) {
    this.serviceItemDaoProvider = serviceItemDaoProvider;
  }

  @Override
  public ServiceItemRepository get() {
    return new ServiceItemRepository(serviceItemDaoProvider.get());
  }

  public static OrderRepositoryFactory create(Provider<ContactStore> serviceItemDaoProvider) {
    return new OrderRepositoryFactory(serviceItemDaoProvider);
  }
}
