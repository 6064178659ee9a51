package app.repository2;

import accessory.dao.OrderStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccessoryRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class AlbumRepositoryFactory implements Factory<AccessoryRepository> {
  private final Provider<OrderStore> accessoryDaoProvider;

  public AlbumRepositoryFactory(Provider<OrderStore> accessoryDaoProvider) {
    this.accessoryDaoProvider = accessoryDaoProvider;
  }

  @Override
  public AccessoryRepository get() {
    return new AccessoryRepository(accessoryDaoProvider.get());
  }

  public static AlbumRepositoryFactory create(Provider<OrderStore> accessoryDaoProvider) {
    return new AlbumRepositoryFactory(accessoryDaoProvider);
  }
}
