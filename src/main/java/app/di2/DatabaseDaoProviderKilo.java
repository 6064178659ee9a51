/*
 * Supplies a SessionStore by passing the AppDatabase from its provider to
 * DatabaseModule.provideSessionStore. The provider is consulted only inside get(), which hands the
 * database to the static provide for the module call and the non-null check.
 */
package app.di2;

import accessory.dao.SessionStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderKilo implements Factory<SessionStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderKilo(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SessionStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderKilo create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderKilo(module, databaseProvider);
  }

  public static SessionStore provide(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides converts a null from provideSessionStore into a
    // NullPointerException, so the result is a SessionStore or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionStore(database));
  }
}
