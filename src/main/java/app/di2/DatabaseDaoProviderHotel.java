/*
 * Supplies a BannerStore from DatabaseModule.provideBannerStore, feeding it the AppDatabase its
 * provider returns. Only get() touches the provider. The static provide performs the module call
 * and the null check, and accepts an already resolved database.
 */
package app.di2;

import accessory.dao.BannerStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderHotel implements Factory<BannerStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderHotel(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BannerStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderHotel create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderHotel(module, databaseProvider);
  }

  public static BannerStore provide(DatabaseModule instance, AppDatabase database) {
    // A null from provideBannerStore becomes a NullPointerException here rather than reaching code
    // that injects a BannerStore.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerStore(database));
  }
}
