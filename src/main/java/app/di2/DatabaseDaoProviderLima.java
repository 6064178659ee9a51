/*
 * Supplies an ItemStore from DatabaseModule.provideItemStore, fed with the AppDatabase its
 * provider returns. get() resolves the database on each call and delegates to the static provide,
 * which is also usable directly with an existing database.
 */
package app.di2;

import accessory.dao.ItemStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderLima implements Factory<ItemStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderLima(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ItemStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderLima create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderLima(module, databaseProvider);
  }

  public static ItemStore provide(DatabaseModule instance, AppDatabase database) {
    // A null returned by provideItemStore raises a NullPointerException here, so get() never
    // yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideItemStore(database));
  }
}
