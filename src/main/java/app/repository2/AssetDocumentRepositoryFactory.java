package app.repository2;

import accessory.dao.ReviewStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AssetDocumentRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class AssetDocumentRepositoryFactory implements Factory<AssetDocumentRepository> {
  private final Provider<ReviewStore> assetDocumentDaoProvider;

  public AssetDocumentRepositoryFactory(Provider<ReviewStore> assetDocumentDaoProvider) {
    this.assetDocumentDaoProvider = assetDocumentDaoProvider;
  }

  @Override
  public AssetDocumentRepository get() {
    return new AssetDocumentRepository(assetDocumentDaoProvider.get());
  }

  public static AssetDocumentRepositoryFactory create(Provider<ReviewStore> assetDocumentDaoProvider) {
    return new AssetDocumentRepositoryFactory(assetDocumentDaoProvider);
  }
}
