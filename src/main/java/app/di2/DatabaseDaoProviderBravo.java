/*
 * Supplies a GenreDao through DatabaseModule.provideGenreDao, using the AppDatabase its provider
 * returns. The constructor and create only store the module and provider; the database is first
 * requested inside get().
 */
package app.di2;

import app.data.dao.GenreDao;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderBravo implements Factory<GenreDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderBravo(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GenreDao get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderBravo create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderBravo(module, databaseProvider);
  }

  public static GenreDao provide(DatabaseModule instance, AppDatabase database) {
    // A null from provideGenreDao becomes a NullPointerException here, so dependents always
    // receive a GenreDao or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideGenreDao(database));
  }
}
