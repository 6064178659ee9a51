/*
 * Supplies a HistoryDao by handing the AppDatabase from its provider to
 * DatabaseModule.provideHistoryDao. get() resolves the database and then delegates to the static
 * provide, which code that already holds an AppDatabase can also call directly.
 */
package app.di2;

import app.data.dao.HistoryDao;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderAlpha implements Factory<HistoryDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderAlpha(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HistoryDao get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderAlpha create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderAlpha(module, databaseProvider);
  }

  public static HistoryDao provide(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if provideHistoryDao returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryDao(database));
  }
}
