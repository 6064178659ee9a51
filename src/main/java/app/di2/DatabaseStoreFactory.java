/*
 * Supplies a SectionDao by resolving an AppDatabase and giving it to
 * DatabaseModule.provideSectionDao, with the result null-checked.
 */
package app.di2;

import app.data.dao.SectionDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.fenbenor.data.persistence.AppDatabase;
import javax.inject.Provider;

public final class DatabaseStoreFactory implements Factory<SectionDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseStoreFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseStoreFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseStoreFactory(module, databaseProvider);
  }

  /**
   * Callable without a factory instance when an AppDatabase is already at hand; module exceptions
   * propagate as thrown.
   */
  public static SectionDao provideDatabaseStore(DatabaseModule instance,
      AppDatabase databaseProvider) {
    // A null SectionDao from the module turns into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideSectionDao(databaseProvider));
  }

  @Override
  public SectionDao get() {
    // Resolves the database on every call and never reuses an earlier SectionDao.
    return provideDatabaseStore(module, databaseProvider.get());
  }
}
