package app.repository2;

import accessory.dao.AddressStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ServiceRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class NewsRepositoryFactory implements Factory<ServiceRepository> {
  private final Provider<AddressStore> serviceDaoProvider;

  public NewsRepositoryFactory(Provider<AddressStore> serviceDaoProvider) {
    this.serviceDaoProvider = serviceDaoProvider;
  }

  @Override
  public ServiceRepository get() {
    return new ServiceRepository(serviceDaoProvider.get());
  }

  public static NewsRepositoryFactory create(Provider<AddressStore> serviceDaoProvider) {
    return new NewsRepositoryFactory(serviceDaoProvider);
  }
}
