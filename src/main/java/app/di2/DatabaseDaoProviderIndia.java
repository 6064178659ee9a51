/*
 * Supplies an AuthorDao by resolving the AppDatabase provider and passing the database to
 * DatabaseModule.provideAuthorDao. get() delegates to the static provide, so both paths run the
 * same module call and the same null check.
 */
package app.di2;

import app.data.dao.AuthorDao;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderIndia implements Factory<AuthorDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderIndia(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuthorDao get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderIndia create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderIndia(module, databaseProvider);
  }

  public static AuthorDao provide(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException when provideAuthorDao returns null,
    // so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorDao(database));
  }
}
