package app.di2;

import app.data.dao.ChapterDao;
import cd.b_2;
import cd.d_2;
import com.fenbenor.data.persistence.AppDatabase;
import lf.a_2;

/**
 * Produces the ChapterDao through DatabaseModule.provideChapterDao. The AppDatabase is resolved
 * again on each get(), and nothing is cached here.
 */
public final class DatabaseRepositoryFactory implements b_2<ChapterDao> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public DatabaseRepositoryFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseRepositoryFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new DatabaseRepositoryFactory(module, databaseProvider);
  }

  /**
   * The databaseProvider parameter is the resolved AppDatabase instance, not its provider.
   */
  public static ChapterDao provideDatabaseRepository(DatabaseModule instance,
      AppDatabase databaseProvider) {
    return d_2.d(instance.provideChapterDao(databaseProvider));
  }

  @Override
  public ChapterDao get() {
    return provideDatabaseRepository(module, databaseProvider.get());
  }
}
