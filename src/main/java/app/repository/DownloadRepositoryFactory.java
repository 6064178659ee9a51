package app.repository;

import app.data.dao.DownloadDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProductRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class DownloadRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<DownloadDao> productDaoProvider;

  public DownloadRepositoryFactory(Provider<DownloadDao> productDaoProvider) {
    this.productDaoProvider = productDaoProvider;
  }

  @Override
  public ProductRepository get() {
    return new ProductRepository(productDaoProvider.get());
  }

  public static DownloadRepositoryFactory create(Provider<DownloadDao> productDaoProvider) {
    return new DownloadRepositoryFactory(productDaoProvider);
  }
}
