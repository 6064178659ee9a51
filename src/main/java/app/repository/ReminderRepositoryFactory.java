package app.repository;

import app.data.dao.SectionDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for FilterValueRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ReminderRepositoryFactory implements Factory<FilterValueRepository> {
  private final Provider<SectionDao> filterValueDaoProvider;

  public ReminderRepositoryFactory(Provider<SectionDao> filterValueDaoProvider) {
    this.filterValueDaoProvider = filterValueDaoProvider;
  }

  @Override
  public FilterValueRepository get() {
    return new FilterValueRepository(filterValueDaoProvider.get());
  }

  public static ReminderRepositoryFactory create(Provider<SectionDao> filterValueDaoProvider) {
    return new ReminderRepositoryFactory(filterValueDaoProvider);
  }
}
