/*
 * Supplies a ChapterDao by resolving an AppDatabase and handing it to
 * DatabaseModule.provideChapterDao, whose result must be non-null.
 */
package app.di2;

import app.data.dao.ChapterDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.fenbenor.data.persistence.AppDatabase;
import javax.inject.Provider;

public final class DatabaseRepositoryFactory implements Factory<ChapterDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseRepositoryFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseRepositoryFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseRepositoryFactory(module, databaseProvider);
  }

  /**
   * Static and provider-free, so code that already holds an AppDatabase can build a ChapterDao
   * without constructing this factory.
   */
  public static ChapterDao provideDatabaseRepository(DatabaseModule instance,
      AppDatabase databaseProvider) {
    // Throws NullPointerException when provideChapterDao returns null; exceptions from the module
    // pass through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideChapterDao(databaseProvider));
  }

  @Override
  public ChapterDao get() {
    // Nothing is cached here, so each call resolves the database again and reaches the module
    // again.
    return provideDatabaseRepository(module, databaseProvider.get());
  }
}
