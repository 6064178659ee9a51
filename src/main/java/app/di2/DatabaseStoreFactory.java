package app.di2;

import app.data.dao.SectionDao;
import cd.b_2;
import cd.d_2;
import com.fenbenor.data.persistence.AppDatabase;
import lf.a_2;

/**
 * Produces the SectionDao through DatabaseModule.provideSectionDao. The AppDatabase is resolved
 * again on each get(), and nothing is cached here.
 */
public final class DatabaseStoreFactory implements b_2<SectionDao> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public DatabaseStoreFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseStoreFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new DatabaseStoreFactory(module, databaseProvider);
  }

  /**
   * The databaseProvider parameter is the resolved AppDatabase instance, not its provider.
   */
  public static SectionDao provideDatabaseStore(DatabaseModule instance,
      AppDatabase databaseProvider) {
    return d_2.d(instance.provideSectionDao(databaseProvider));
  }

  @Override
  public SectionDao get() {
    return provideDatabaseStore(module, databaseProvider.get());
  }
}
