/*
 * Supplies a CartStore by resolving an AppDatabase and passing it to
 * DatabaseModule.provideCartStore, refusing a null result.
 */
package app.di2;

import com.fenbenor.data.persistence.AppDatabase;
import accessory.dao.CartStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds only the module and one provider; no AppDatabase is resolved until get() runs.
 */
public final class DatabaseServiceFactory implements Factory<CartStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseServiceFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseServiceFactory(module, databaseProvider);
  }

  public static CartStore provideDatabaseService(DatabaseModule instance,
      AppDatabase databaseProvider) {
    // If provideCartStore returns null, NullPointerException is thrown here instead of a null
    // CartStore being handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideCartStore(databaseProvider));
  }

  @Override
  public CartStore get() {
    // Each call resolves the database and asks the module once more; this class stores no
    // CartStore.
    return provideDatabaseService(module, databaseProvider.get());
  }
}
