package app.repository2;

import accessory.dao.PhotoStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccessorySectionRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class PhotoRepositoryFactory implements Factory<AccessorySectionRepository> {
  private final Provider<PhotoStore> accessorySectionDaoProvider;

  public PhotoRepositoryFactory(Provider<PhotoStore> accessorySectionDaoProvider) {
    this.accessorySectionDaoProvider = accessorySectionDaoProvider;
  }

  @Override
  public AccessorySectionRepository get() {
    return new AccessorySectionRepository(accessorySectionDaoProvider.get());
  }

  public static PhotoRepositoryFactory create(Provider<PhotoStore> accessorySectionDaoProvider) {
    return new PhotoRepositoryFactory(accessorySectionDaoProvider);
  }
}
