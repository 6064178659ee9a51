package app.repository2;

import accessory.dao.DeviceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SupplieRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class RatingRepositoryFactory implements Factory<SupplieRepository> {
  private final Provider<DeviceStore> supplieDaoProvider;

  public RatingRepositoryFactory(Provider<DeviceStore> supplieDaoProvider) {
    this.supplieDaoProvider = supplieDaoProvider;
  }

  @Override
  public SupplieRepository get() {
    return new SupplieRepository(supplieDaoProvider.get());
  }

  public static RatingRepositoryFactory create(Provider<DeviceStore> supplieDaoProvider) {
    return new RatingRepositoryFactory(supplieDaoProvider);
  }
}
