/*
 * Supplies a DownloadDao by resolving an AppDatabase and passing it to
 * DatabaseModule.provideDownloadDao. get() is the injection path; the static provide carries out
 * the same module call and null check for callers that already have a database in hand.
 */
package app.di2;

import app.data.dao.DownloadDao;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderCharlie implements Factory<DownloadDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderCharlie(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadDao get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderCharlie create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderCharlie(module, databaseProvider);
  }

  public static DownloadDao provide(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides rejects a null from provideDownloadDao with a NullPointerException,
    // so get() returns a DownloadDao or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadDao(database));
  }
}
