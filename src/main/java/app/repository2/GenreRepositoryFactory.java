package app.repository2;

import accessory.dao.AlbumStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AssetRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class GenreRepositoryFactory implements Factory<AssetRepository> {
  private final Provider<AlbumStore> assetDaoProvider;

  public GenreRepositoryFactory(Provider<AlbumStore> assetDaoProvider) {
    this.assetDaoProvider = assetDaoProvider;
  }

  @Override
  public AssetRepository get() {
    return new AssetRepository(assetDaoProvider.get());
  }

  public static GenreRepositoryFactory create(Provider<AlbumStore> assetDaoProvider) {
    return new GenreRepositoryFactory(assetDaoProvider);
  }
}
