package app.repository2;

import accessory.dao.BannerStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SkuRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class BannerRepositoryFactory implements Factory<SkuRepository> {
  private final Provider<BannerStore> skuDaoProvider;

  public BannerRepositoryFactory(Provider<BannerStore> skuDaoProvider) {
    this.skuDaoProvider = skuDaoProvider;
  }

  @Override
  public SkuRepository get() {
    return new SkuRepository(skuDaoProvider.get());
  }

  public static BannerRepositoryFactory create(Provider<BannerStore> skuDaoProvider) {
    return new BannerRepositoryFactory(skuDaoProvider);
  }
}
