/*
 * Supplies an OrderStore by passing the AppDatabase its provider returns to
 * DatabaseModule.provideOrderStore. get() fetches the database each time and hands it to the
 * static provide, which callers that already hold a database can invoke themselves.
 */
package app.di2;

import accessory.dao.OrderStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderOscar implements Factory<OrderStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderOscar(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OrderStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderOscar create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderOscar(module, databaseProvider);
  }

  public static OrderStore provide(DatabaseModule instance, AppDatabase database) {
    // A null from provideOrderStore is turned into a NullPointerException here, so get() returns
    // an OrderStore or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderStore(database));
  }
}
