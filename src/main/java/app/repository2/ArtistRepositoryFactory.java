package app.repository2;

import accessory.dao.TagStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccessoryItemRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ArtistRepositoryFactory implements Factory<AccessoryItemRepository> {
  private final Provider<TagStore> accessoryItemDaoProvider;

  public ArtistRepositoryFactory(Provider<TagStore> accessoryItemDaoProvider) {
    this.accessoryItemDaoProvider = accessoryItemDaoProvider;
  }

  @Override
  public AccessoryItemRepository get() {
    return new AccessoryItemRepository(accessoryItemDaoProvider.get());
  }

  public static ArtistRepositoryFactory create(Provider<TagStore> accessoryItemDaoProvider) {
    return new ArtistRepositoryFactory(accessoryItemDaoProvider);
  }
}
