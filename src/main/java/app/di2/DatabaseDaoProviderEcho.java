/*
 * Supplies an AddressStore by passing the AppDatabase from its provider to
 * DatabaseModule.provideAddressStore. get() resolves the database on each call and delegates to
 * the static provide, which can also be called directly with an existing database.
 */
package app.di2;

import accessory.dao.AddressStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderEcho implements Factory<AddressStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderEcho(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AddressStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderEcho create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderEcho(module, databaseProvider);
  }

  public static AddressStore provide(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides turns a null from provideAddressStore into a NullPointerException,
    // so a result is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressStore(database));
  }
}
