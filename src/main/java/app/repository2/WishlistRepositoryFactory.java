package app.repository2;

import accessory.dao.WishlistStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SellingPointRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class WishlistRepositoryFactory implements Factory<SellingPointRepository> {
  private final Provider<WishlistStore> sellingPointDaoProvider;

  public WishlistRepositoryFactory(Provider<WishlistStore> sellingPointDaoProvider) {
    this.sellingPointDaoProvider = sellingPointDaoProvider;
  }

  @Override
  public SellingPointRepository get() {
    return new SellingPointRepository(sellingPointDaoProvider.get());
  }

  public static WishlistRepositoryFactory create(Provider<WishlistStore> sellingPointDaoProvider) {
    return new WishlistRepositoryFactory(sellingPointDaoProvider);
  }
}
