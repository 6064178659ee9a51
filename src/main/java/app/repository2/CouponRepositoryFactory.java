package app.repository2;

import accessory.dao.CouponStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ServiceSectionRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class CouponRepositoryFactory implements Factory<ServiceSectionRepository> {
  private final Provider<CouponStore> serviceSectionDaoProvider;

  public CouponRepositoryFactory(Provider<CouponStore> serviceSectionDaoProvider) {
    this.serviceSectionDaoProvider = serviceSectionDaoProvider;
  }

  @Override
  public ServiceSectionRepository get() {
    return new ServiceSectionRepository(serviceSectionDaoProvider.get());
  }

  public static CouponRepositoryFactory create(Provider<CouponStore> serviceSectionDaoProvider) {
    return new CouponRepositoryFactory(serviceSectionDaoProvider);
  }
}
