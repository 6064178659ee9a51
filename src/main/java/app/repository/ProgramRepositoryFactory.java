package app.repository;

import app.data.dao.SettingDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CategoryRepository: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ProgramRepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<SettingDao> categoryDaoProvider;

  public ProgramRepositoryFactory(Provider<SettingDao> categoryDaoProvider) {
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryRepository get() {
    return new CategoryRepository(categoryDaoProvider.get());
  }

  public static ProgramRepositoryFactory create(Provider<SettingDao> categoryDaoProvider) {
    return new ProgramRepositoryFactory(categoryDaoProvider);
  }
}
