/*
 * Supplies a DeviceStore through DatabaseModule.provideDeviceStore, using the AppDatabase its
 * provider returns at call time. The constructor and create keep only references. Each get()
 * fetches the database and delegates to the static provide, which code holding a database can also
 * call.
 */
package app.di2;

import accessory.dao.DeviceStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderJuliet implements Factory<DeviceStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderJuliet(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeviceStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderJuliet create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderJuliet(module, databaseProvider);
  }

  public static DeviceStore provide(DatabaseModule instance, AppDatabase database) {
    // If provideDeviceStore returns null, a NullPointerException is thrown here instead of handing
    // null to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceStore(database));
  }
}
